/*
 * Listener that logs and hands the view to PointProcessTipView.updateVisibility when the
 * login-success animation ends or is cancelled.
 */
package app.home.ui

import android.animation.Animator
import android.util.Log
import com.renlaro.android.hhostore.home.widget.PointProcessTipView

class TipHideListener(private val view: PointProcessTipView) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            Log.d(view.TAG,"showLoginSuccess,onAnimationEnd:$animation")
            PointProcessTipView.updateVisibility(view)
        }

        /**
         * A cancel is followed by onAnimationEnd, so updateVisibility runs twice in that case.
         */
        override fun onAnimationCancel(animation: Animator) {
            Log.d(view.TAG,"showLoginSuccess,onAnimationCancel:$animation")
            PointProcessTipView.updateVisibility(view)
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }
