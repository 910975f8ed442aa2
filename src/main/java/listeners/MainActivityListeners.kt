package listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.lock.listeners.RatingClickListener
import applock.applocker.lockapp.password.locker.ui.activities.MainActivity
import databinding.RateUsDialogBinding

// Click and dialog listeners of MainActivity

typealias IntruderDialogDismissListener = app.lock.listeners.IntruderDisabledDismissListener
typealias MainActionClickListener = app.lock.listeners.MainActivityClickListener
typealias RatingChangeListener = app.lock.listeners.RateUsRatingListener
typealias SearchClickListener = app.lock.listeners.ActivityClickListener2
typealias SettingsClickListener = app.lock.listeners.ActivityClickListener
typealias StoragePermissionClickListener = app.lock.listeners.OpenAppSettingsClickListener

/** The rate dialog's submit button: stores the rating as given, then store or feedback (RatingClickListener). */
class RateSubmitClickListener(activity: MainActivity, dialog: AlertDialog, binding: RateUsDialogBinding, kind: Int) :
    View.OnClickListener by RatingClickListener(activity, dialog, binding)
