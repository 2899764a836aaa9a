package fenvato

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import app.analytics.Analytics
import app.debug.ClickDispatcher
import app.home.binding.FeedsPromotionBinding
import app.resources.NetworkRefreshTask
import com.blankj.utilcode.util.g_2
import com.blankj.utilcode.util.t_2
import com.renlaro.android.hhostore.MainActivity
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.home.service.IHomeHttpService

/**
 * A type of 0 expects a FeedsPromotion result and any other type expects an UnpaidCountResult. A
 * mismatched pairing throws ClassCastException.
 */
class HomeDataConsumer(
    val owner: HomeTabFragment,
    val type: Int
) : lg.b_2<Any> {
    override fun accept(result: Any) {
        when (type) {
            0 -> {
                // 推广消息
                val promotion = result as IHomeHttpService.FeedsPromotion
                // The image URL, promote title and title are all required; if any is empty,
                // nothing is shown.
                if (TextUtils.isEmpty(promotion.imageUrl) || TextUtils.isEmpty(promotion.promoteTitle)
                    || TextUtils.isEmpty(promotion.title)
                ) {
                    return
                }
                // The item id list must be non-empty because the analytics event reads its first
                // id.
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
                    val activity = owner.mActivity
                    if (activity is MainActivity) {
                        val tabs = activity
                        val view = binding.root
                        var customView: View? = tabs.overlayView
                        // Only one overlay is shown at a time. If overlayView is already set, no
                        // view is added, but the analytics event below is still logged.
                        val addCondition = customView == null
                        if (addCondition) {
                            val root = tabs.findViewById<FrameLayout>(R.id.root)
                            val layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            layoutParams.topMargin = g_2.a(44.0f)
                            layoutParams.leftMargin = g_2.a(12.0f)
                            layoutParams.rightMargin = g_2.a(12.0f)
                            customView = view
                            customView.layoutParams = layoutParams
                            root.addView(customView)
                            val animator = i5.d_2.a(customView)
                            // The overlay fades in while sliding down from above into place.
                            animator.a("alpha", 0.0f, 1.0f)
                            animator.a(
                                "translationY",
                                g_2.a(-100.0f).toFloat(),
                                0.0f
                            )
                            animator.a.b = 500L
                            animator.b()
                            // Stored so later promotions skip adding another overlay while this
                            // one is set.
                            tabs.overlayView = customView
                            val task = NetworkRefreshTask(tabs)
                            // NetworkRefreshTask runs 5000 ms later on the posted handler.
                            t_2.a.postDelayed(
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
                // The result can arrive after the fragment is detached or destroyed; updating then
                // is skipped.
                if (owner.mActivity == null || owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    return
                }
                // If the binding is null, the update is skipped.
                owner.binding?.setStatus(unpaidCount.unpaidCount)
            }
        }
    }
}
