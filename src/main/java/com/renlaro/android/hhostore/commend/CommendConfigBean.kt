/*
 * Carries the in-app review prompt settings that Gson reads from JSON: on/off switches, count
 * thresholds and the dialog texts in ReviewContent.
 */
package com.renlaro.android.hhostore.commend

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming or removing these fields. isJumpStore has no SerializedName,
 * so Gson matches it by its property name.
 */
@Keep
data class CommendConfigBean(
    @SerializedName("app_review_open")
    val appReviewOpen:Boolean,
    /**
     * 五星评价开关
     */
    @SerializedName("five_star_switch")
    val mustFiveStarSwitch:Boolean,
    /**
     * 停留加购商品次数
     */
    @SerializedName("like_product_count")
    val likeProductCount: Int,
    /**
     * 弹窗出现间隔次数
     */
    @SerializedName("show_interval_time")
    val showIntervalTime: Int,
    /**
     * 六秒视频出现次数
     */
    @SerializedName("six_second_video_count")
    val sixSecondVideoCount: Int,
    /**
     *内容
     */
    @SerializedName("app_review_content")
    val content: ReviewContent,
    val isJumpStore:Boolean
)
