/*
 * Listener for the sign-success animation: whether it ends or is cancelled, it disables and hides
 * the tip view, logs, and then calls onDone.
 */
package app.home.ui

import android.animation.Animator
import android.util.Log
import android.view.View
import com.renlaro.android.hhostore.home.widget.PointProcessTipView

class SignSuccessListener(private val view: PointProcessTipView, private val onDone: () -> Unit) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // Hiding happens before onDone, so the callback sees the view already gone.
            view.enabled = false
            view.visibility = View.GONE
            Log.d(view.TAG,"showSignSuccess,onAnimationEnd:$animation")
            onDone.invoke()
        }

        /**
         * Cancel mirrors end, and Android also calls onAnimationEnd after a cancel, so this
         * cleanup and onDone run twice in that case.
         */
        override fun onAnimationCancel(animation: Animator) {
            view.enabled = false
            view.visibility = View.GONE
            Log.d(view.TAG,"showSignSuccess,onAnimationCancel:$animation")
            onDone.invoke()
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }
