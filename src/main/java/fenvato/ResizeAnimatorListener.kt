/*
 * Drives a RelativeLayout's height from a ValueAnimator, frame by frame; both type branches do the
 * same thing.
 */
package fenvato

import android.animation.ValueAnimator
import android.widget.RelativeLayout

class ResizeAnimatorListener(val layout: RelativeLayout, val type: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                // The animated value must be an Int, such as one from ValueAnimator.ofInt, or this
                // cast throws; requestLayout then applies the new height.
                val actualHeight = animation.animatedValue as Int
                val layoutParams = layout.layoutParams
                layoutParams.height = actualHeight
                layout.requestLayout()
            }

            else -> {
                val actualHeight = animation.animatedValue as Int
                val layoutParams = layout.layoutParams
                layoutParams.height = actualHeight
                layout.requestLayout()
            }
        }
    }
}
