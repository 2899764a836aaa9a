package feedfunctions

import com.renlaro.android.hhostore.home.dto.CommonResponseBean
import com.renlaro.android.hhostore.home.dto.PointInfoBean
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import pointfunctions.PointInfoMapper

object FeedsFunctions {
    /** The "mainFeeds" category shares the merged request, and ends it the same way. */
    @JvmField
    val MAIN_FEEDS_TERMINATE: Action = MergeFeedsTerminateAction.INSTANCE

    /** A visitor's point info comes in the same response shape as a member's. */
    @JvmField
    val VISITOR_POINT_INFO: Function<CommonResponseBean<PointInfoBean>, PointInfoBean> = PointInfoMapper.INSTANCE
}
