package feedfunctions

import app.feeds.FeedsRepository
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem
import com.renlaro.android.hhostore.home.dto.FenvaToFeedsList
import io.reactivex.functions.Function

/**
 * The two steps of a category page: kind 3 keeps the page's cursor for the category and emits its
 * items; kind 4 adds the items to the category's cache, which a fresh load shows first.
 */
class CategoryFeedsFunction(val category: String, val kind: Int) : Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any {
        if (kind == 3) {
            val page = value as FenvaToFeedsList
            page.nextCursor?.let { FeedsRepository.feedsCache[category] = it }
            return page.dataList ?: emptyList<FenvaToFeedItem>()
        }
        val items = value as List<FenvaToFeedItem>
        val cached = FeedsRepository.categoryFeeds[category] ?: emptyList()
        FeedsRepository.categoryFeeds[category] = cached + items
        return items
    }
}
