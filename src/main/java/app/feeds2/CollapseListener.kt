/*
 * Listener that, once the collapse animation ends, hides the view, puts back its original height
 * and full alpha, relays it out, then runs the callback.
 */
package app.feeds2

import android.animation.Animator
import android.view.View

class CollapseListener(
    private val view: View,
    private val originalHeight: Int,
    private val callback: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        view.layoutParams.height = originalHeight
        view.alpha = 1f
        view.requestLayout()
        callback()
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
