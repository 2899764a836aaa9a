package app.feeds2

import android.animation.Animator

/**
 * Runs the callback on cancel too, so it fires however the animation stops.
 */
class InvokeOnEndListener(
    private val callback: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        callback()
    }
    override fun onAnimationCancel(animation: Animator) {
        callback()
    }
    override fun onAnimationRepeat(animation: Animator) {}
}
