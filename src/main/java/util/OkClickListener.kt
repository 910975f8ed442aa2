package util

import android.content.DialogInterface

/** "Ok" that only closes the dialog. */
object OkClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
