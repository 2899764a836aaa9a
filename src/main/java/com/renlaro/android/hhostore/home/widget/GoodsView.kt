/*
 * Shows one goods image through data binding and moves it along a curve. The layout is inflated
 * into this FrameLayout at construction, and setGoods pushes an item into the binding.
 * BezierPointEvaluator turns an animation fraction into a point on a quadratic Bezier curve from a
 * start point to an end point, bent toward circleControlPoint. onDraw then places the view at
 * currentPoint.
 */
package com.renlaro.android.hhostore.home.widget

import android.animation.AnimatorSet
import android.animation.TypeEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.home.binding.SimpleBuyFeedItemBinding
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem
import kotlin.math.pow

class GoodsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val tag = "GoodsView"
    @JvmField val TAG = tag

    @JvmField var circleStartPoint = Point()
    @JvmField var circleEndPoint = Point()
    @JvmField var circleControlPoint = Point()
    /**
     * The evaluator reads this on every call, so changing circleControlPoint during an animation
     * bends the rest of the path.
     */
    private val controlPoint get() = circleControlPoint
    @JvmField var currentPoint = Point()

    lateinit var animatorSet: AnimatorSet

    var binding: SimpleBuyFeedItemBinding? = DataBindingUtil.inflate<SimpleBuyFeedItemBinding>(LayoutInflater.from(context), R.layout.layout_goods_image,
        this, true)

    /**
     * The position comes from currentPoint on every draw, so whatever updates currentPoint must
     * also trigger a redraw for the view to move.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        x = currentPoint.x.toFloat()
        y = currentPoint.y.toFloat()
    }

    fun setGoods(item: FenvaToFeedItem?) {
        // 9 is the data binding variable id of the goods item
        binding!!.setVariable(9, item)
    }

    /**
     * 自定义一个估值器，用于指定其动画的路线，这里是贝塞尔路径动画
     */
    inner class BezierPointEvaluator : TypeEvaluator<Any> {

        /**
         * t runs from 0 to 1: t=0 gives the start point and t=1 gives the end point. For example,
         * with start (0,0), control (100,0), end (100,100) and t=0.5, x=0.25*0+0.5*100+0.25*100=75
         * and y=0+0+0.25*100=25. Both arguments must be non-null Points, or the cast or !! throws.
         */
        override fun evaluate(t: Float, obj1: Any?, obj2: Any?): Any {
            // 获取开始点
            val startPoint = obj1 as Point?
            // 获取结束点
            val endPoint = obj2 as Point?
            val x =
                (1 - t).toDouble().pow(2.0) * startPoint!!.x + 2 * t * (1 - t) * controlPoint.x + t.toDouble().pow(
                    2.0
                ) * endPoint!!.x
            val y =
                (1 - t).toDouble().pow(2.0) * startPoint.y + 2 * t * (1 - t) * controlPoint.y + t.toDouble().pow(
                    2.0
                ) * endPoint.y
            // toInt truncates toward zero, so a computed 74.9 becomes 74.
            return Point(x.toInt(), y.toInt())
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
