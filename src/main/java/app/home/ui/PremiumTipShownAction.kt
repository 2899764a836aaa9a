/*
 * Callback run once a premium tip has been shown: it records the bean's status and asks the owner
 * to refetch point info.
 */
package app.home.ui

import android.util.Log
import app.feeds.PointRepository
import fenvato.PointViewCallbacks
import com.renlaro.android.hhostore.home.dto.PointPremiumBean
import com.renlaro.android.hhostore.home.widget.PointView

internal class PremiumTipShownAction(private val bean: PointPremiumBean, private val pointView: PointView) : () -> Unit {
    override fun invoke() {
        Log.d("PointRepository", "premiumTipHadShowed:  " + bean.status)
        // The cast requires shownPremiumStatuses to be a HashSet at runtime, otherwise it throws
        // ClassCastException.
        if (bean.status != null) {//记录已展示过提示的状态
            (PointRepository.shownPremiumStatuses as HashSet<String>).add(bean.status)
        }
        val listener = pointView.listener
        if (listener != null) {//刷新积分活动信息
            (listener as PointViewCallbacks).owner
                .fetchPointInfo(false, false)
        }
    }
}
