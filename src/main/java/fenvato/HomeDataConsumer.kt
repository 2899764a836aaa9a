/*
 * Acts as an Rx consumer whose constructor type picks how a home API result is handled. Type 0
 * treats the result as a feeds promotion and may slide a toast card into MainActivity's root
 * layout. Any other type treats it as an unpaid count and pushes that count into the fragment
 * binding. Only one promotion card shows at a time, tracked through MainActivity.overlayView, and
 * a NetworkRefreshTask is posted five seconds after a card appears.
 */
package fenvato

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import analytics.Analytics
import app.debug.ClickDispatcher
import app.home.binding.FeedsPromotionBinding
import app.resources.NetworkRefreshTask
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.renlaro.android.hhostore.MainActivity
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.home.service.IHomeHttpService

class HomeDataConsumer(
    val owner: HomeTabFragment,
    val type: Int
) : io.reactivex.functions.Consumer<Any> {
    override fun accept(result: Any) {
        when (type) {
            0 -> {
                // 推广消息
                val promotion = result as IHomeHttpService.FeedsPromotion
                // A promotion without an image, promote title or title is dropped silently.
                if (TextUtils.isEmpty(promotion.imageUrl) || TextUtils.isEmpty(promotion.promoteTitle)
                    || TextUtils.isEmpty(promotion.title)
                ) {
                    return
                }
                // At least one item id is needed, because index 0 is read for analytics below.
                if (promotion.hhoItemIdList != null && promotion.hhoItemIdList.size != 0) {
                    val binding =
                        DataBindingUtil.inflate<FeedsPromotionBinding>(
                            owner.layoutInflater,
                            R.layout.view_push_toast,
                            null,
                            false
                        )
                    binding.setFeedsPromotion(promotion)
                    binding.root.setOnClickListener(ClickDispatcher(promotion, owner))
                    val activity = owner.hostActivity
                    if (activity is MainActivity) {
                        val tabs = activity
                        val view = binding.root
                        var customView: View? = tabs.overlayView
                        // A non-null overlayView means a card is already on screen; the new
                        // binding is then discarded, but the analytics event below still fires.
                        val addCondition = customView == null
                        if (addCondition) {
                            val root = tabs.findViewById<FrameLayout>(R.id.root)
                            val layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            // Top margin is 44dp and side insets are 12dp; on a 3x density screen
                            // that is 132px and 36px.
                            layoutParams.topMargin = SizeUtils.dp2px(44.0f)
                            layoutParams.leftMargin = SizeUtils.dp2px(12.0f)
                            layoutParams.rightMargin = SizeUtils.dp2px(12.0f)
                            customView = view
                            customView.layoutParams = layoutParams
                            root.addView(customView)
                            // The card fades from alpha 0 to 1 while sliding down from -100dp to
                            // its place, over 500 ms.
                            val animator = animation.AnimatorChain.animate(customView)
                            animator.addFloatProperty("alpha", 0.0f, 1.0f)
                            animator.addFloatProperty(
                                "translationY",
                                SizeUtils.dp2px(-100.0f).toFloat(),
                                0.0f
                            )
                            animator.chain.duration = 500L
                            animator.startChain()
                            // Stored before the delayed task is posted, so a promotion arriving in
                            // the meantime finds the slot taken.
                            tabs.overlayView = customView
                            val task = NetworkRefreshTask(tabs)
                            ThreadUtils.getMainHandler().postDelayed(
                                task,
                                5000L
                            )
                        }
                        Analytics.getInstance().logEvent(
                            "hho_view_presell_home",
                            "view", "pop_mysupport_to_presell",
                            "item_id", promotion.hhoItemIdList[0]
                        )
                    }
                }
            }

            else -> {
                val unpaidCount = result as IHomeHttpService.UnpaidCountResult
                // A response that arrives after the host is gone or the fragment is destroyed is
                // ignored, so it never touches a dead binding.
                if (owner.hostActivity == null || owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    return
                }
                owner.binding?.setStatus(unpaidCount.unpaidCount)
            }
        }
    }
}
