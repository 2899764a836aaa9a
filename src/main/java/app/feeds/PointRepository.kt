/*
 * Keeps the user's point info, restored from stored JSON when the object is first used, and sends
 * "video over" point reports to the points API. The point type is chosen from an item's bizType:
 * NEW_FIND items get NEW_FIND_VIDEO_OVER and every other valid type gets FENVATO_VIDEO_OVER.
 * Logged-in and visitor users go to separate endpoints. addVideoOverPoints returns a stream for
 * the caller to subscribe to, while reportVideoOverPoints subscribes itself and discards the
 * result.
 */
package app.feeds

import android.text.TextUtils
import android.util.Log
import api.PointApi2
import com.blankj.utilcode.util.GsonUtils
import com.renlaro.android.commonbase.util.EmptyObserver
import com.renlaro.android.hhostore.home.adapter.RightItemType
import com.renlaro.android.hhostore.home.dto.AddPointResultBean
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem
import com.renlaro.android.hhostore.home.dto.PointAddRequest
import com.renlaro.android.hhostore.home.dto.PointBean
import com.renlaro.android.hhostore.home.dto.PointInfoBean
import com.renlaro.android.hhostore.home.dto.PointPremiumBean
import com.renlaro.android.hhostore.home.dto.PointReqBean
import env.DeviceInfo
import functions.RxFunctions
import app.pointtype.PointType
import io.reactivex.Observable as ResponseCall
import io.reactivex.internal.operators.observable.ObservableJust as Just
import points.PointResultMapper
import app.pageview.ClickTabStore as SettingsStore
import service.locator.ServiceLocator
import session.AuthSession

object PointRepository {

    /**
     * Null unless init found a non-empty stored string that Gson could parse.
     */
    @JvmField
    var pointInfo: PointInfoBean? = null

    @JvmField
    var pointCount = 0

    /**
     * Runs once, on first access to the object: the login state at that moment picks the
     * "user_point" or "visitor_point" key, and a later login or logout does not reload it. A parse
     * failure is printed and leaves pointInfo null.
     */
    init {
        try {
            val content: String? = if (AuthSession.isLoggedIn()){
                SettingsStore.getString("user_point")
            }else{
                SettingsStore.getString("visitor_point")
            }
            Log.d("PointRepository","init HHOSettings content：$content")
            if (!TextUtils.isEmpty(content)) {
                pointInfo = GsonUtils.fromJson(content, PointInfoBean::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * isShowPremiumTip checks against this set; shownPremiumStatuses returns this same instance,
     * not a copy.
     */
    @JvmField
    val premiumStatuses = HashSet<String>()
    val shownPremiumStatuses get() = premiumStatuses

    fun addVideoOverPoints(feedItem: FenvaToFeedItem): ResponseCall<AddPointResultBean> {
        // bizType must be a RightItemType name, otherwise valueOf throws before any request is
        // made. NEW_FIND maps to NEW_FIND_VIDEO_OVER and every other type maps to
        // FENVATO_VIDEO_OVER.
        val type = RightItemType.valueOf(feedItem.bizType)
        val reportType = PointType()
        when (type) {
            RightItemType.NEW_FIND -> {
                reportType.value = "NEW_FIND_VIDEO_OVER"
            }
            else -> {
                reportType.value = "FENVATO_VIDEO_OVER"
            }
        }
        // Logged-in users call addPoint with "DIRECT", and visitors call addVisitorPoint with null
        // in that place. The attached PointAddReporter gets index 0 on error and 1 on each emitted
        // result in this branch, and 2 and 3 in the visitor branch.
        if (AuthSession.isLoggedIn()) {
            return ServiceLocator.current()
                .getService(PointApi2::class.java)
                .addPoint(
                    PointAddRequest(
                        DeviceInfo.deviceId,
                        feedItem.feedId,
                        reportType.value, "DIRECT"
                    )
                )
                .doOnEach(RxFunctions.EMPTY_CONSUMER, PointAddReporter(feedItem, reportType, 0), RxFunctions.EMPTY_ACTION, RxFunctions.EMPTY_ACTION)
                .doOnEach(PointAddReporter(feedItem, reportType, 1), RxFunctions.EMPTY_CONSUMER, RxFunctions.EMPTY_ACTION, RxFunctions.EMPTY_ACTION)
        } else {
            return ServiceLocator.current().getService(PointApi2::class.java)
                .addVisitorPoint(
                    PointAddRequest(
                        DeviceInfo.deviceId,
                        feedItem.feedId,
                        reportType.value, null
                    )
                )
                .doOnEach(RxFunctions.EMPTY_CONSUMER, PointAddReporter(feedItem, reportType, 2), RxFunctions.EMPTY_ACTION, RxFunctions.EMPTY_ACTION)
                .doOnEach(PointAddReporter(feedItem, reportType, 3), RxFunctions.EMPTY_CONSUMER, RxFunctions.EMPTY_ACTION, RxFunctions.EMPTY_ACTION)
        }
    }

    /**
     * Returns false for any status not added to premiumStatuses, including every status while the
     * set is empty.
     */
    fun isShowPremiumTip(pointPremium: PointPremiumBean): Boolean {
        Log.d("PointRepository", "isShowPremiumTip:  " + pointPremium.status)
        return premiumStatuses.contains(pointPremium.status)
    }

    fun reportVideoOverPoints(feeds: List<FenvaToFeedItem>) {
        (if (!AuthSession.isLoggedIn()) {
            Just(feeds)
        } else {
            val items: MutableList<PointBean> = java.util.ArrayList()
            for (itemInfo in feeds) {
                val type = RightItemType.valueOf(itemInfo.bizType)
                when (type) {
                    RightItemType.NEW_FIND -> {
                        items.add(PointBean("NEW_FIND_VIDEO_OVER", itemInfo.itemId))
                    }
                    else -> {
                        items.add(PointBean("FENVATO_VIDEO_OVER", itemInfo.itemId))
                    }
                }
            }

            (if (AuthSession.isLoggedIn()) {
                ServiceLocator.current().getService(PointApi2::class.java)
                    .queryPoints(PointReqBean(DeviceInfo.deviceId, items))
            } else {
                ServiceLocator.current().getService(PointApi2::class.java)
                    .queryVisitorPoints(PointReqBean(DeviceInfo.deviceId, items))
            }).map(PointResultMapper(feeds, 1))

        }).subscribeWith(
            EmptyObserver()
        )
    }
}
