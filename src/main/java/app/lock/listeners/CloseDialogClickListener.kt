package app.lock.listeners

import android.app.Dialog
import android.view.View

// Closes the rating dialog
class CloseDialogClickListener(dialog: Dialog, kind: Int) : View.OnClickListener by ClickDispatcher(dialog, 1)
