/*
 * Listener for the success-tip animation: on end or cancel, it marks the tip dismissed, hides the
 * view, logs, and then calls onDone.
 */
package app.home.ui

import android.animation.Animator
import android.util.Log
import android.view.View
import com.renlaro.android.hhostore.home.widget.PointProcessTipView

internal class SuccessTipListener(private val view: PointProcessTipView, private val onDone: () -> Unit) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // tipDismissed is set before hiding and before onDone, so the callback sees both
            // changes.
            view.tipDismissed = true
            view.visibility = View.GONE
            Log.d(view.TAG,"showSuccessTip,onAnimationEnd:$animation")
            onDone.invoke()
        }

        /**
         * Cancel runs the same steps as end.
         */
        override fun onAnimationCancel(animation: Animator) {
            view.tipDismissed = true
            view.visibility = View.GONE
            Log.d(view.TAG,"showSuccessTip,onAnimationCancel:$animation")
            onDone.invoke()
        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }
