package pointfunctions

import app.feeds.PointRepository
import com.renlaro.android.hhostore.home.dto.PointInfoBean
import io.reactivex.functions.Function

/**
 * Makes the fetched point info the current one and passes it on.
 */
class PointInfoConverter : Function<PointInfoBean, PointInfoBean> {
    override fun apply(info: PointInfoBean): PointInfoBean {
        PointRepository.pointInfo = info
        return info
    }

    companion object {
        @JvmField
        val INSTANCE = PointInfoConverter()
    }
}
