package selection

/** The picker's result (gallery.SelectionHolder). */
typealias DurationFormatter = gallery.SelectionHolder
