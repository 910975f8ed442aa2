package utils

import android.content.DialogInterface
import util.OkClickListener

/** Shared dialog pieces. */
object DialogUtils {
    @JvmField
    val CLICK_LISTENER: DialogInterface.OnClickListener = OkClickListener
}
