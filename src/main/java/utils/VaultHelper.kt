package utils

/** Holder VaultActivity releases when it closes; it keeps nothing open itself. */
class VaultHelper {
    fun release() {}
}
