package prefs

import storage.StorageUtils

/** Moving files into the vault goes on while shared storage is mounted and has room. */
object VaultMoveCheck {
    fun canContinue(): Boolean = StorageUtils.isAvailable() && StorageUtils.hasFreeSpace()
}
