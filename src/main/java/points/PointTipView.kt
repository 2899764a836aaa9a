package points

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView

/**
 * Tip over a point page: a result part (count and success animation) and the parts shown while
 * points are pending.
 */
class PointTipView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    @JvmField var resultView: View? = null
    @JvmField var progressView: View? = null
    @JvmField var pendingView: View? = null
    @JvmField var hintView: View? = null
    @JvmField var pointCountText: TextView? = null
    @JvmField var statusText: TextView? = null
    @JvmField var successAnimation: LottieAnimationView? = null
}
