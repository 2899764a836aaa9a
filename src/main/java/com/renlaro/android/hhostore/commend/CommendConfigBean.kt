package com.renlaro.android.hhostore.commend

import androidx.annotation.Keep
import fb.b_2

@Keep
data class CommendConfigBean(
    @b_2("app_review_open")
    val appReviewOpen:Boolean,
    /**
     * 五星评价开关
     */
    @b_2("five_star_switch")
    val mustFiveStarSwitch:Boolean,
    /**
     * 停留加购商品次数
     */
    @b_2("like_product_count")
    val likeProductCount: Int,
    /**
     * 弹窗出现间隔次数
     */
    @b_2("show_interval_time")
    val showIntervalTime: Int,
    /**
     * 六秒视频出现次数
     */
    @b_2("six_second_video_count")
    val sixSecondVideoCount: Int,
    /**
     *内容
     */
    @b_2("app_review_content")
    val content: ReviewContent,
    val isJumpStore:Boolean
)
