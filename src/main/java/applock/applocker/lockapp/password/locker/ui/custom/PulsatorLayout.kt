package applock.applocker.lockapp.password.locker.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

// Layout of the pulse animation; PulsatorAnimatorListener keeps its started state
class PulsatorLayout(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    var isStarted = false
}
