/*
 * Serves two Rx roles through one class. As a map function it records a report position on a feed
 * item and passes the response body on unchanged. As a consumer it plays the point-gain tip on the
 * fragment's pointProcessTipView. When that tip's animation finishes, it hands off to
 * PointUpdateTask.
 */
package fenvato

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import app.collections.WebViewObserver
import app.home.ui.CoinSoundAnimatorListener
import app.home.ui.SuccessTipListener
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem
import com.renlaro.android.hhostore.home.dto.PointInfoBean

/**
 * The constructor picks the role: an ActionCallback target is needed for accept, a FenvaToFeedItem
 * target for f. Calling the other method throws ClassCastException on the target cast.
 */
class PointAnimationHandler private constructor(val target: Any, val position: Int) :
    io.reactivex.functions.Function<Any, Any>, io.reactivex.functions.Consumer<Any> {

    constructor(item: FenvaToFeedItem, position: Int) : this(item as Any, position)

    constructor(callback: ActionCallback, position: Int) : this(callback as Any, position)

    override fun accept(result: Any) {
        val callback = target as ActionCallback
        val pos = position
        val pointInfoBean = result as PointInfoBean?
        val fragment = callback.fragment

        // The tip view is required; this !! sits outside the try, so a null here escapes accept
        // instead of hiding the tip.
        val tipView = fragment.pointProcessTipView!!
        // A null bean yields 0 points.
        val pointNum = pointInfoBean?.totalNum ?: 0
        val hasActionBar = !TextUtils.isEmpty(fragment.categoryCode)
        // Runs PointUpdateTask with the same callback, bean and position once SuccessTipListener
        // fires.
        val completedListener: () -> Unit = { PointUpdateTask(callback, pointInfoBean, pos).invoke() }

        try {
            tipView.visibility = View.VISIBLE
            tipView.successTipContainer?.visibility = View.VISIBLE
            tipView.pointActivityGainContainer?.visibility = View.GONE
            tipView.pointActivityIntroduceContainer?.visibility = View.GONE
            tipView.nextProcessTipContainer?.visibility = View.GONE
            tipView.pointGainTip?.visibility = View.VISIBLE
            tipView.pointGainCountContainer?.visibility = View.VISIBLE
            // The gained amount shown is the constructor position, not a bean field.
            tipView.gainPointText?.text = pos.toString()

            // Example: position 10 with totalNum 30 shows the longer line quoting 30 twice, while
            // totalNum 10 or 0 falls back to the shorter line.
            tipView.pointGainDesc?.text = if (pointNum != pos && pointNum != 0) {
                "$pointNum ポイント保有,注文時 $pointNum 円引き！\n今すぐ使う >>"
            } else {
                "注文時 $pointNum 円引き！\n今すぐ使う >>"
            }

            tipView.pointLottieView?.apply {
                visibility = View.VISIBLE
                (layoutParams as RelativeLayout.LayoutParams).run {
                    // A non-empty categoryCode means an action bar is present, so the animation is
                    // pushed down by its height.
                    topMargin = if (hasActionBar) tipView.actionBarSize else 0
                    layoutParams = this
                }
                setAnimation("lottie/point_get_point_big.json")
                playAnimation()
                resumeAnimation()

                val soundState = WebViewObserver().apply { needShowSound = true }

                val coinSoundListener = CoinSoundAnimatorListener(soundState, 1)
                addAnimatorUpdateListener(coinSoundListener)

                addAnimatorListener(
                    SuccessTipListener(
                        tipView,
                        completedListener
                    )
                )
            }
        } catch (e: Exception) {
            // Any failure while setting up the views hides the whole tip.
            e.printStackTrace()
            tipView.visibility = View.GONE
        }
    }

    override fun apply(o: Any): Any {
        val item = target as FenvaToFeedItem
        val response = o as okhttp3.ResponseBody
        // Marks this position as reported on the item, then the response continues down the chain
        // unchanged.
        item._reportedState.add(position)
        return response
    }
}
