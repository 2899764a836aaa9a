package app.feeds2

import android.animation.Animator
import android.view.View

/**
 * The callback runs once after the view is GONE, on end or cancel, so it fires however the
 * animation stops.
 */
class HideThenRunListener(
    private val view: View,
    private val callback: () -> Unit
) : Animator.AnimatorListener {
    private var fired = false
    override fun onAnimationStart(animation: Animator) { fired = false }
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        if (!fired) { fired = true; callback() }
    }
    override fun onAnimationCancel(animation: Animator) {
        view.visibility = View.GONE
        if (!fired) { fired = true; callback() }
    }
    override fun onAnimationRepeat(animation: Animator) {}
}
