/*
 * Animator listener for the point tip view: ending hides the view, logs, then runs the callback;
 * cancelling only hides it.
 */
package tipview

import android.animation.Animator
import android.util.Log
import android.view.View
import com.renlaro.android.hhostore.home.widget.PointProcessTipView

/**
 * When the gain animation stops, the tip view is hidden and onAnimationEnd runs.
 */
class GainAnimatorListener(private val view: PointProcessTipView, private val onAnimationEnd: () -> Unit) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        Log.d(view.TAG, "showPointActivityGainPoint,onAnimationEnd")
        view.visibility = View.GONE
        onAnimationEnd()
    }

    /**
     * Android follows a cancel with onAnimationEnd, so the callback still runs after a cancel.
     */
    override fun onAnimationCancel(animation: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
