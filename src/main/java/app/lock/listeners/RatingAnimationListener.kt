/*
 * Shows the rating controls once the intro animation finishes: the animation view is removed from
 * the layout (GONE), and the rating bar and its text become visible. Start, repeat and cancel
 * events are ignored.
 */
package app.lock.listeners

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import com.willy.ratingbar.BaseRatingBar
import databinding.RateUsDialogBinding

class RatingAnimationListener(private val binding: RateUsDialogBinding) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        binding.animationView.visibility = LottieAnimationView.GONE
        binding.ratingBar.visibility = BaseRatingBar.VISIBLE
        binding.ratingContent.visibility = BaseRatingBar.VISIBLE
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
