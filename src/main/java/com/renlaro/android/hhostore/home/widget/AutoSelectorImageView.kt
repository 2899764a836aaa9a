/*
 * Dims the image while it is pressed by scaling red, green and blue to 0.8 through a color filter,
 * and restores full color on release or cancel.
 */
package com.renlaro.android.hhostore.home.widget

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class AutoSelectorImageView(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.AppCompatImageView(context, attrs) {

    /**
     * Always returns true, whatever the superclass returned, so the view keeps receiving the rest
     * of the gesture.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        if (event!!.action == MotionEvent.ACTION_DOWN) {
            val cm = ColorMatrix()
            cm.setScale(0.8f, 0.8f, 0.8f, 1.0f)
            colorFilter = ColorMatrixColorFilter(cm)
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            val cm = ColorMatrix()
            // An identity scale restores the original colors by replacing the filter.
            cm.setScale(1.0f, 1.0f, 1.0f, 1.0f)
            colorFilter = ColorMatrixColorFilter(cm)
        }
        return true
    }

}
