/*
 * Animator listener that runs the given action when the animation either ends or is cancelled.
 */
package app.home.ui

import android.animation.Animator

internal class RunOnAnimEndListener(private val action: ()->Unit):Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            action.invoke()
        }

        /**
         * A cancelled animator also reports onAnimationEnd, so the action can run twice.
         */
        override fun onAnimationCancel(animation: Animator) {
            action.invoke()
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }
