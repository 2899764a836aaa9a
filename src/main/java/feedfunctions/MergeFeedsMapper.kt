package feedfunctions

import app.callback.ResponseCallback
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem
import com.renlaro.android.hhostore.home.dto.FenvaToFeedsList
import io.reactivex.functions.Function

/**
 * Emits the items of a merged feeds page; ResponseCallback kind 7 keeps its cursor for the next page.
 */
class MergeFeedsMapper : Function<FenvaToFeedsList, List<FenvaToFeedItem>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(page: FenvaToFeedsList): List<FenvaToFeedItem> =
        ResponseCallback.RESPONSE_7.apply(page) as List<FenvaToFeedItem>? ?: emptyList()

    companion object {
        @JvmField
        val INSTANCE = MergeFeedsMapper()
    }
}
