/*
 * Listener that sets the view to GONE when the animation ends or is cancelled; start and repeat
 * are ignored.
 */
package app.feeds2

import android.animation.Animator
import android.view.View

class HideListener(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) { view.visibility = View.GONE }
    override fun onAnimationCancel(animation: Animator) { view.visibility = View.GONE }
    override fun onAnimationRepeat(animation: Animator) {}
}
