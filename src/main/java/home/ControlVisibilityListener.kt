package home

import android.view.View
import androidx.fragment.app.Fragment
import applock.applocker.lockapp.password.locker.R
import com.google.android.exoplayer2.ui.PlayerControlView

/** Shows the screen's top and bottom bars together with the player's controls. */
class ControlVisibilityListener(private val fragment: Fragment) : PlayerControlView.VisibilityListener {
    override fun onVisibilityChange(visibility: Int) {
        fragment.activity?.findViewById<View>(R.id.topNav)?.visibility = visibility
        fragment.activity?.findViewById<View>(R.id.bottomLayout)?.visibility = visibility
    }
}
