/*
 * Per-frame listener that applies a ValueAnimator's current value either as a view's layout height
 * or as a GoodsView's position. The two public constructors fix kind from the target type, so the
 * cast in each branch matches its target.
 */
package app.feeds2

import android.animation.ValueAnimator
import android.graphics.Point
import android.util.Log
import android.view.View
import com.renlaro.android.hhostore.home.widget.GoodsView

// kind 0 animates a view's height, any other kind moves a GoodsView to the animated point
class PositionUpdateListener private constructor(
    private val kind: Int,
    private val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    constructor(view: View) : this(0, view)

    constructor(goodsView: GoodsView) : this(1, goodsView)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val view = target as View
                val params = view.layoutParams
                // Needs an Int-valued animator such as ValueAnimator.ofInt; any other value type
                // throws here.
                val height = animation.animatedValue as Int
                params.height = height
                view.requestLayout()
            }
            else -> {
                val g = target as GoodsView
                // Needs Point values; the GoodsView's own currentPoint is updated before x and y
                // are set.
                val coordinate = animation.animatedValue as Point
                val currentPoint = g.currentPoint
                currentPoint.x = coordinate.x
                currentPoint.y = coordinate.y
                g.x = currentPoint.x.toFloat()
                g.y = currentPoint.y.toFloat()
                Log.e(g.TAG, "x：" + g.x + ",y：" + g.y)
            }
        }
    }
}
