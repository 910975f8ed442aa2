/*
 * Makes the gallery activity's bottom bar visible once an Animator ends; start, cancel and repeat
 * events do nothing.
 */
package app.media.ui

import android.animation.Animator
import android.view.View
import com.media.gallery.ui.activities.GalleryActivity

class ShowViewAnimatorListener(private val activity: GalleryActivity) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // A cancelled Animator still reports its end to listeners, so the bar is shown after a
        // cancel too.
        activity.binding.bottomBar.setVisibility(View.VISIBLE)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
