/*
 * Swaps the rating dialog's animation view for its rating bar and content once the animation ends,
 * while cancel, repeat and start do nothing.
 */
package app.lock.listeners

import android.animation.Animator
import android.view.View
import databinding.RatingDialogBinding

class LottieAnimationListener(private val binding: RatingDialogBinding) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // GONE rather than INVISIBLE frees the animation's space for the bar and content.
        binding.animationView.visibility = View.GONE
        binding.ratingBar.visibility = View.VISIBLE
        binding.content.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
