package points

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem
import com.renlaro.android.hhostore.home.service.IHomeHttpService
import io.reactivex.functions.Function

/**
 * Marks each feed item whose id the server lists with a point record, and emits the feeds.
 */
class PointResultMapper(
    val feeds: List<FenvaToFeedItem>,
    val kind: Int
) : Function<IHomeHttpService.EffectivePointRecordList, List<FenvaToFeedItem>> {
    override fun apply(result: IHomeHttpService.EffectivePointRecordList): List<FenvaToFeedItem> {
        val recorded = HashSet<String>()
        result.effectivePointRecords?.forEach { if (it.hasPointRecord && it.bizId != null) recorded.add(it.bizId) }
        for (item in feeds) {
            if (recorded.contains(item.itemId)) {
                item.hasPointRecord = true
            }
        }
        return feeds
    }
}
