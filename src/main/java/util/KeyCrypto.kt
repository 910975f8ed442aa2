package util

import android.content.Context
import app.locker.utils.PrefsUtil

/** Reads the vault key kept under [prefName], for its backup in the vault database (restored as is into the preferences). */
object KeyCrypto {
    fun readKey(context: Context, prefName: String): String = PrefsUtil.getString(context, prefName) ?: ""
}
