package app.lock.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import applock.applocker.lockapp.password.locker.ui.activities.FullScreenActivity

/** "Delete" of the clear-data sheet: ActionClickListener's full-screen step. */
class DialogActivityClickListener(dialog: AlertDialog, activity: FullScreenActivity, kind: Int) :
    View.OnClickListener by ActionClickListener(dialog, activity, kind)
