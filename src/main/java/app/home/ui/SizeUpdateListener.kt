package app.home.ui

import android.animation.ValueAnimator
import android.view.View
import com.renlaro.android.hhostore.home.widget.PointActivityTopView

/**
 * Moves the top view's background from its current size and corner radius to the target ones as
 * the animation runs from 0 to 1.
 */
internal class SizeUpdateListener(
    private val startRadius: Int,
    private val endRadius: Int,
    private val pointActivityTopView: PointActivityTopView,
    private val descWidth: Int,
    private val currentWidth: Int,
    private val currentHeight: Int,
    private val descHeight: Int,
    private val view: View
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        val width = (currentWidth + (descWidth - currentWidth) * fraction).toInt()
        val height = (currentHeight + (descHeight - currentHeight) * fraction).toInt()
        val drawable = pointActivityTopView.backgroundDrawable
        drawable.cornerRadius = startRadius + (endRadius - startRadius) * fraction
        drawable.setSize(width, height)
        val params = view.layoutParams
        params.width = width
        params.height = height
        view.layoutParams = params
    }
}
