/*
 * Swaps the rating dialog's animation view for its rating bar and content when the reveal
 * animation ends; the other animation events do nothing.
 */
package app.lock.listeners

import android.animation.Animator
import android.view.View
import bindings.RatingDialogBinding

class RatingRevealListener(private val binding: RatingDialogBinding) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            // GONE, rather than INVISIBLE, also frees the animation view's layout space for the
            // rating bar and content.
            binding.lottieView.visibility = View.GONE
            binding.ratingBar.visibility = View.VISIBLE
            binding.content.visibility = View.VISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }
