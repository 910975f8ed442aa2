package app.bundle

/** The vault progress binding (databinding.InAppBinding). */
typealias InAppBinding = databinding.InAppBinding
