package feedfunctions

import app.feeds.FeedsRepository
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem
import com.renlaro.android.hhostore.home.dto.FenvaToFeedsList
import io.reactivex.functions.Function

/**
 * Keeps the page's next cursor for the following SNS request and emits the page's items.
 */
class SnsFeedsMapper : Function<FenvaToFeedsList, List<FenvaToFeedItem>> {
    override fun apply(page: FenvaToFeedsList): List<FenvaToFeedItem> {
        FeedsRepository.cursor = page.nextCursor
        return page.dataList ?: emptyList()
    }

    companion object {
        @JvmField
        val INSTANCE = SnsFeedsMapper()
    }
}
