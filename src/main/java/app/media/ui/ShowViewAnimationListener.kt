/*
 * Makes the gallery activity's top bar visible once a view animation ends; start and repeat events
 * do nothing.
 */
package app.media.ui

import android.view.View
import android.view.animation.Animation
import com.media.gallery.ui.activities.GalleryActivity

class ShowViewAnimationListener(private val activity: GalleryActivity) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        // This listener never changes the bar until the end event.
        activity.binding.topBar.setVisibility(View.VISIBLE)
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
