package app.bundle

/** The vault progress binding (databinding.VaultAnimationBinding). */
typealias InAppBinding = databinding.VaultAnimationBinding
