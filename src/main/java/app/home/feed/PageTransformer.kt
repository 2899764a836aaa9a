/*
 * Cube-style page transform for ViewPager2. Each page turns about its vertical axis by maxRotation
 * times its position and pivots on the edge it shares with its neighbour. Pages within one
 * position of the centre are also scaled along a parabola, and pages further out stay at full
 * rotation.
 */
package app.home.feed

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.Utils

class PageTransformer(rotation: Float, offset: Float) : ViewPager2.PageTransformer {
    var maxRotation = 60f
    /**
     * The constructor's rotation always replaces the 60 default.
     */
    init { maxRotation = rotation }

    override fun transformPage(view: View, position: Float) {
        view.pivotY = (view.height / 2.toFloat())
        val metric = Utils.getApp().resources.displayMetrics
        val scaleFactor: Float = metric.density
        var screenWidth: Int = metric.widthPixels
        val screenHeight: Int = metric.heightPixels
        if(screenWidth < screenHeight) screenWidth = screenHeight
        //相机距离按屏幕长边计算
        view.cameraDistance = (screenWidth * 1.5f * scaleFactor)
        when {
            // More than one page to the left: fully turned and pivoted on its right edge.
            position < -1 -> { view.rotationY = -maxRotation; view.pivotX = view.width.toFloat() }
            position <= 1 -> {
                val scaleFactor1 = 0.86f
                val scaleFactor2 = 0.55999994f
                view.rotationY = maxRotation * position
                if (position < 0) {
                    view.pivotX = view.width.toFloat()
                    // The scale is 0.56·(p+0.5)² + 0.86, which gives 1.0 at p = 0 and p = -1 and
                    // the minimum of 0.86 at p = -0.5. Pages on the right mirror this with p -
                    // 0.5.
                    val scale = position + 0.5f
                    val scaled = scaleFactor2 * scale * scale + scaleFactor1
                    view.scaleX = scaled
                    view.scaleY = scaled
                } else {
                    view.pivotX = 0f
                    val scale = position - 0.5f
                    val scaled = scaleFactor2 * scale * scale + scaleFactor1
                    view.scaleX = scaled
                    view.scaleY = scaled
                }
            }
            else -> { view.rotationY = maxRotation; view.pivotX = 0f }
        }
    }
}
