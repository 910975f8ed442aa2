package util

/** The items ticked in the picker (selection.SelectedMedia). */
typealias DurationFormatter = selection.SelectedMedia
