/*
 * Mirrors an Animator's lifecycle into the PulsatorLayout's isStarted flag: true once the
 * animation starts, false after it ends or is cancelled.
 */
package app.animation

import android.animation.Animator

import applock.applocker.lockapp.password.locker.ui.custom.PulsatorLayout

// Animation listener for Pulsator view
class PulsatorAnimatorListener(private val pulsator: PulsatorLayout) : Animator.AnimatorListener
{
    override fun onAnimationStart(animator: Animator)
    {
        pulsator.isStarted = true
    }

    override fun onAnimationEnd(animator: Animator)
    {
        pulsator.isStarted = false
    }

    override fun onAnimationCancel(animator: Animator)
    {
        pulsator.isStarted = false
    }

    // A repeat leaves isStarted untouched, so it stays true between cycles.
    override fun onAnimationRepeat(animator: Animator)
    {}
}
