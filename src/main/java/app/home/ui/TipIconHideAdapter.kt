/*
 * Listener adapter that, on end or cancel, hides the activity gain view if present and then the
 * tip view, and afterwards calls onHidden.
 */
package app.home.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.renlaro.android.hhostore.home.widget.PointProcessTipView

internal class TipIconHideAdapter(private val view: PointProcessTipView, private val onHidden: () -> Unit) :
        AnimatorListenerAdapter() {

        /**
         * super is called first; after a cancel Android also calls onAnimationEnd, so onHidden
         * runs twice.
         */
        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            view.pointActivityGainView?.visibility = View.GONE
            view.visibility = View.GONE
            onHidden()
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.pointActivityGainView?.visibility = View.GONE
            view.visibility = View.GONE
            onHidden()
        }
    }
