package feedfunctions

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem
import com.renlaro.android.hhostore.home.dto.FenvaToFeedsList
import io.reactivex.functions.Function

/**
 * Emits the items of a merged feeds page; getMergeFeeds has already kept its cursor.
 */
class MergeFeedsMapper : Function<FenvaToFeedsList, List<FenvaToFeedItem>> {
    override fun apply(page: FenvaToFeedsList): List<FenvaToFeedItem> = page.dataList ?: emptyList()

    companion object {
        @JvmField
        val INSTANCE = MergeFeedsMapper()
    }
}
