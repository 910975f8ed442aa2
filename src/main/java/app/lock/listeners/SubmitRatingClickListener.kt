package app.lock.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import applock.applocker.lockapp.password.locker.databinding.RatingDialogBinding
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity

// The rating dialog's submit button: RatingClickListener's store-or-feedback step
class SubmitRatingClickListener(activity: MainActivity, dialog: AlertDialog, binding: RatingDialogBinding) :
    View.OnClickListener by RatingClickListener(activity, dialog, binding)
