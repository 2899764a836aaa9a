package feeds

import app.feeds.PointRepository
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem
import com.renlaro.android.hhostore.home.dto.PointPremiumBean

/**
 * Feed items fetched by detail request, kept by item id, and the premium check-in state.
 */
object FeedsStore {
    val feeds = HashMap<String, FenvaToFeedItem>()

    @JvmStatic
    fun saveFeeds(list: List<FenvaToFeedItem?>) {
        for (item in list) {
            val id = item?.itemId ?: continue
            feeds[id] = item
        }
    }

    /** True once this premium status was handled (its tip shown) since login. */
    @JvmStatic
    fun isPremiumChecked(pointPremium: PointPremiumBean): Boolean = PointRepository.isShowPremiumTip(pointPremium)
}
