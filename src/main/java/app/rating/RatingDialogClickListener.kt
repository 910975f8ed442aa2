package app.rating

import android.app.Dialog
import android.view.View
import app.lock.listeners.ClickDispatcher
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity

// The rating dialog's "not now": closes the dialog
class RatingDialogClickListener(dialog: Dialog, activity: MainActivity, kind: Int) : View.OnClickListener by ClickDispatcher(dialog, 1)
