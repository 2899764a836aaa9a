/*
 * Shows one of four alternative panels (success, next-process, introduce, gain) inside a single
 * tip view for a points activity. Each entry point makes exactly one panel visible and hides the
 * others. The constructor inflates widget_point_process_tip and caches child views by id. A field
 * stays null when its id is missing, so every later access uses safe calls. The static
 * updateVisibility checks PointActivityManage before showing the introduce panel.
 * showNextProcessTip fills the count and point texts instead. Both pass the visible panel to
 * ViewAnimations.slideOutAndFade and hide the whole view if anything throws.
 */
package com.renlaro.android.hhostore.home.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.feeds2.ViewAnimations
import app.home.ui.HideViewAction
import app.points.PointActivityManage
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.Utils
import com.renlaro.android.hhostore.R

class PointProcessTipView: RelativeLayout {
    companion object {

        const val DEFAULT_ZERO = 0

        @JvmStatic
        fun updateVisibility(view: PointProcessTipView){
            try {
                val pointActivityManage = PointActivityManage.instance
                // When the activity is disabled, the whole view is hidden and the panels are left
                // as they were.
                if (!pointActivityManage.isActivityEnabled()){
                    view.visibility = View.GONE
                    return
                }
                view.visibility = View.VISIBLE
                // The other three panels are hidden first, so only the introduce panel shows,
                // whatever an earlier call left visible.
                view.successTipContainer?.visibility = View.GONE
                view.nextProcessTipContainer?.visibility = View.GONE
                view.pointActivityGainContainer?.visibility = View.GONE
                view.pointActivityIntroduceContainer?.visibility = View.VISIBLE
                view.pointActivityIntroduceContainer?.let {
                    val viewAnimations = ViewAnimations.instance
                    // The HideViewAction is built from the whole tip view, not from the panel
                    // being animated.
                    viewAnimations.slideOutAndFade(it, HideViewAction(view))
                }

            }catch (e: Exception){
                e.printStackTrace()
                // Any failure, including one from PointActivityManage or the animation, leaves the
                // view hidden rather than half set up.
                view.visibility = View.GONE
            }
        }
    }

    @JvmField var enabled = false

    val logTag = "PointProcessTipView"
    @JvmField val TAG = logTag
    val actionBarSize: Int
    /**
     * Reset to false on each showNextProcessTip call; nothing in this class sets it to true.
     */
    @JvmField var tipDismissed = false
    var successTipContainer: View? = null
    var pointLottieView: LottieAnimationView? = null

    var nextProcessTipContainer : View? = null
    var pointActivityIntroduceContainer: View? = null

    var gainPointText: TextView? = null
    var pointGainDesc: TextView? = null
    var nextProcessCountText: TextView? = null
    var nextProcessPointText: TextView? = null
    var pointGainTip: View? = null
    var pointGainCountContainer: View? = null

    var pointActivityGainContainer: View? = null
    var pointActivityGainView: LottieAnimationView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        0,
        0
    ) {
        // Inflating into this layout makes the findViewById calls below search its children.
        RelativeLayout.inflate(context, R.layout.widget_point_process_tip, this)

        successTipContainer = findViewById(R.id.success_tip_container)

        pointLottieView = findViewById(R.id.pointLottie)
        // A repeat count of zero makes the animation play once per start.
        pointLottieView?.repeatCount = 0

        nextProcessTipContainer = findViewById(R.id.next_process_tip_container)
        pointActivityIntroduceContainer = findViewById(R.id.point_activity_introduce_container)

        gainPointText = findViewById(R.id.gain_point)
        pointGainDesc = findViewById(R.id.point_gain_desc)
        nextProcessCountText = findViewById(R.id.next_process_count)
        nextProcessPointText = findViewById(R.id.next_process_point)
        pointGainTip = findViewById(R.id.point_gain_tip)
        pointGainCountContainer = findViewById(R.id.point_gain_count_container)

        pointActivityGainContainer = findViewById(R.id.point_activity_gain_container)
        pointActivityGainView = findViewById(R.id.point_activity_gain)

        //fetch actionbar
        val tv = TypedValue()
        // Resolves the attribute from the application theme, not from this view's context, then
        // converts the referenced dimension to whole pixels; for example, 56dp at density 2.0
        // gives 112.
        Utils.getApp().theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)
        actionBarSize = resources.getDimensionPixelSize(tv.resourceId) * 1
        Log.d(logTag, "actionBarSize:$actionBarSize")

    }

    fun showNextProcessTip(count: Int, point: Int){
        // Returns early only when both values are negative, so count -1 with point 5 still shows
        // the tip and displays -1.
        if (count < DEFAULT_ZERO && point < DEFAULT_ZERO) {
            return
        }
        try {
            tipDismissed = false
            visibility = View.VISIBLE
            successTipContainer?.visibility = View.GONE
            pointActivityIntroduceContainer?.visibility = View.GONE
            pointActivityGainContainer?.visibility = View.GONE
            nextProcessTipContainer?.visibility = View.VISIBLE
            nextProcessCountText?.text = count.toString()
            nextProcessPointText?.text = point.toString()

            nextProcessTipContainer?.let {
                val viewAnimations = ViewAnimations.instance
                // The trailing lambda hides this whole view, not just the panel, when
                // slideOutAndFade invokes it.
                viewAnimations.slideOutAndFade(it){
                    visibility = GONE
                }
            }

        }catch (e: Exception){
            e.printStackTrace()
            visibility = View.GONE
        }

    }
}
