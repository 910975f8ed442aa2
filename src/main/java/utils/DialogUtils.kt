package utils

import android.content.DialogInterface

/** Shared dialog pieces. */
object DialogUtils {
    /** "Ok" that only closes the dialog. */
    @JvmField
    val CLICK_LISTENER = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
}
