package pointfunctions

import com.renlaro.android.hhostore.home.dto.CommonResponseBean
import com.renlaro.android.hhostore.home.dto.PointInfoBean
import io.reactivex.functions.Function

/**
 * Takes the point info out of the account endpoint's response; a response without it fails.
 */
class PointInfoMapper : Function<CommonResponseBean<PointInfoBean>, PointInfoBean> {
    override fun apply(response: CommonResponseBean<PointInfoBean>): PointInfoBean {
        return response.data ?: throw IllegalStateException(
            "point info: ${response.errorCode} ${response.errorMessage}"
        )
    }

    companion object {
        @JvmField
        val INSTANCE = PointInfoMapper()
    }
}
