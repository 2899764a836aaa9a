package feedfunctions

import app.feeds.FeedsRepository
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem
import com.renlaro.android.hhostore.home.dto.FenvaToFeedsList
import io.reactivex.functions.Function

/**
 * The two steps of a category page: kind 3 keeps the page's cursor for the category (none: the next
 * load starts over) and emits its items; kind 4 adds the items the category's cache doesn't hold yet,
 * which a fresh load shows first.
 */
class CategoryFeedsFunction(val category: String, val kind: Int) : Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any {
        if (kind == 3) {
            val page = value as FenvaToFeedsList
            FeedsRepository.feedsCache[category] = page.nextCursor.orEmpty()
            return page.dataList ?: emptyList<FenvaToFeedItem>()
        }
        val items = value as List<FenvaToFeedItem>
        val cached = FeedsRepository.categoryFeeds[category] ?: emptyList()
        FeedsRepository.categoryFeeds[category] = cached + items.filter { item -> cached.none { it.itemId == item.itemId } }
        return items
    }
}
