/*
 * Sets the view to GONE on both end and cancel, so it is hidden however the animation stops.
 */
package app.feeds2

import android.animation.Animator
import android.view.View

class HideOnCancelListener(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) { view.visibility = View.GONE }
    override fun onAnimationCancel(animation: Animator) { view.visibility = View.GONE }
    override fun onAnimationRepeat(animation: Animator) {}
}
