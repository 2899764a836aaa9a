/*
 * Points summary with mutable fields that default to zero, false or null, so any JSON key left out
 * keeps its default.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * pointPremium is read from the JSON key pointPremiumDTO.
 */
@Keep
data class PointInfoBean(
    var totalNum: Int = 0,
    var totalPendingNum: Int = 0,
    var todayTotalNum: Int = 0,
    var canContinueGainPoints: Boolean = false,
    var hasNewUserPointsRecord: Boolean = false,
    @SerializedName("pointPremiumDTO")
    var pointPremium: PointPremiumBean? = null
)
