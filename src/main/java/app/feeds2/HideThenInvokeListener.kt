/*
 * Hides the view when the animation ends or is cancelled and runs the callback at most once per
 * run.
 */
package app.feeds2

import android.animation.Animator
import android.view.View

class HideThenInvokeListener(
    private val view: View,
    private val callback: () -> Unit
) : Animator.AnimatorListener {
    /**
     * Reset on each start; because a cancelled Animator also reports end, this stops a second
     * callback.
     */
    private var invoked = false
    override fun onAnimationStart(animation: Animator) {
        invoked = false
    }
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        invokeOnce()
    }
    override fun onAnimationCancel(animation: Animator) {
        view.visibility = View.GONE
        invokeOnce()
    }
    private fun invokeOnce() {
        if (invoked) return
        invoked = true
        callback()
    }
    override fun onAnimationRepeat(animation: Animator) {}
}
