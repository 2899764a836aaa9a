package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import points.PointTipView

/**
 * Hides the point tip when its success animation ends.
 */
class TipAnimationListener(private val tipView: PointTipView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        tipView.visibility = View.GONE
    }
}
