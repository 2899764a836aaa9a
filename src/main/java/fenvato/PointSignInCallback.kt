/*
 * Observes the point sign-in request. A successful response, with a bean and a tip view present,
 * plays the sign-in success animation on the fragment's pointProcessTipView. A null or
 * unsuccessful response instead re-renders the point view from the info it already holds. When the
 * success animation ends, SignSuccessListener runs DeferredAction with this callback. Errors are
 * only logged, and subscribe and completion events are ignored.
 */
package fenvato

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import app.collections.WebViewObserver
import app.feeds2.HighlightText
import app.home.ui.CoinSoundAnimatorListener
import app.home.ui.SignSuccessListener
import com.renlaro.android.hhostore.home.dto.CommonResponseBean
import com.renlaro.android.hhostore.home.dto.PointPremiumBean

open class PointSignInCallback(@JvmField val fragment: FenvaToFragment, val bean: PointPremiumBean?) :
    io.reactivex.Observer<Any> {

    override fun onNext(response: Any) {
        // A null response is treated like an unsuccessful one.
        val result = response as CommonResponseBean<*>?
        if (result != null && result.success) {
            val tipView = fragment.pointProcessTipView
            if (tipView != null) {
                // With no bean, a successful response shows nothing and does not fall back to the
                // failure branch.
                bean?.let {
                    // extDesc is appended after a fixed congratulation line, and the whole text
                    // goes through HighlightText.buildSpannable.
                    val desc = it.extDesc
                    val hasActionBar = !TextUtils.isEmpty(fragment.categoryCode)
                    // Built up front so that SignSuccessListener can run DeferredAction for this
                    // callback when the animation ends.
                    val completedListener: () -> Unit = { DeferredAction(this).invoke() }
                    try {
                        Log.d(tipView.logTag, "showSignSuccess,enter")
                        tipView.enabled = true
                        tipView.visibility = View.VISIBLE
                        // 签到成功
                        tipView.successTipContainer?.visibility = View.VISIBLE
                        tipView.pointActivityIntroduceContainer?.visibility = View.GONE
                        tipView.nextProcessTipContainer?.visibility = View.GONE

                        // 隐藏其他
                        tipView.pointGainTip?.visibility = View.GONE
                        tipView.pointGainCountContainer?.visibility = View.GONE
                        tipView.pointActivityGainContainer?.visibility = View.GONE

                        // 成功签到
                        tipView.pointGainDesc?.text =
                            HighlightText.buildSpannable("おめでとうございます！\n $desc")

                        // successTipContainer 换顶边
                        tipView.successTipContainer?.let { container ->
                            val lp = container.layoutParams as RelativeLayout.LayoutParams
                            // The point-gain path shifts the Lottie view, but here the success
                            // container moves below the action bar whenever a categoryCode is set.
                            lp.topMargin = if (hasActionBar) tipView.actionBarSize else 0
                            container.layoutParams = lp
                        }

                        tipView.pointLottieView?.apply {
                            visibility = View.VISIBLE
                            setAnimation("lottie/point_get_point_big.json")
                            playAnimation()
                            resumeAnimation()
                            val soundState = WebViewObserver().apply { needShowSound = true }
                            val coinSoundListener = CoinSoundAnimatorListener(soundState, 0)
                            addAnimatorUpdateListener(coinSoundListener)
                            addAnimatorListener(SignSuccessListener(tipView, completedListener))
                        }
                    } catch (e: Exception) {
                        // Setup failures are logged under the tip's tag, and the tip is hidden.
                        Log.d(tipView.logTag, "showSignSuccess,error:$e")
                        e.printStackTrace()
                        tipView.visibility = View.GONE
                    }
                }
            }
        } else {
            // 签到失败则更新通用信息
            Log.d("FenvaToFragment", "pointSignInGainPoint onNext notSuccess")
            val pointView = fragment.pointView
            if (pointView != null) {
                // Re-applies the point info the view already holds; nothing happens if it holds
                // none.
                val pointInfo = pointView.pointInfo
                pointInfo?.let { pointView.setCommonPointInfo(it, false) }
            }
        }
    }

    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
    }

    override fun onError(e: Throwable) {
        // Errors are only logged; the tip view and the point view stay as they were.
        Log.d("FenvaToFragment", "pointSignInGainPoint error ${e.message}")
        e.printStackTrace()
    }

    override fun onComplete() {
    }
}
