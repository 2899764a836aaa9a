/*
 * Mutable parameters for reporting a feed item's status.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

/**
 * Every field has a default, so callers can create an empty instance and set fields later; the
 * numbers start at zero and the merge flag at false.
 */
@Keep
data class ReportFeedStatusParams(
    var deviceId: String? = null,
    var feedsId: String? = null,
    var itemId: String? = null,
    var eventType: Int = 0,
    var index : Int = 0,
    var bizType: String? = null,
    var videoId: String? = null,
    var endTime: Long = 0,
    var mergeWantAndGoodsTab: Boolean = false,
)
