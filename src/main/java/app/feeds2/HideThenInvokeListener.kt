package app.feeds2

import android.animation.Animator
import android.view.View

/**
 * The callback runs after the view is GONE, on both end and cancel, so it fires however the
 * animation stops.
 */
class HideThenInvokeListener(
    private val view: View,
    private val callback: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        callback()
    }
    override fun onAnimationCancel(animation: Animator) {
        view.visibility = View.GONE
        callback()
    }
    override fun onAnimationRepeat(animation: Animator) {}
}
