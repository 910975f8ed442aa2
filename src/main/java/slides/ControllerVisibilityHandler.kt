package slides

import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.ui.PlayerControlView
import home.ControlVisibilityListener

/** The preview page's controller listener: the same as the vault video page's. */
class ControllerVisibilityHandler(fragment: Fragment) : PlayerControlView.VisibilityListener by ControlVisibilityListener(fragment)
