/*
 * Runs the callback once when the animation ends or is cancelled.
 */
package app.feeds2

import android.animation.Animator

class InvokeOnEndListener(
    private val callback: () -> Unit
) : Animator.AnimatorListener {
    private var cancelled = false
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) callback()
        cancelled = false
    }
    override fun onAnimationCancel(animation: Animator) {
        // A cancel is followed by an end report, which this flag makes skip.
        cancelled = true
        callback()
    }
    override fun onAnimationRepeat(animation: Animator) {}
}
