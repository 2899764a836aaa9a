/*
 * Holds one point report: activity and business ids, watched video seconds, today's achievement
 * flag and client time.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

/**
 * Every field is required and read-only, so each report must be built with all seven values.
 */
@Keep
data class PointReportBean(
    val activityType: String,
    val bizType: String,
    val bizId: String,
    val videoSec: Int,
    val todayAchieved: Boolean,
    val clientTime: Long,
    val bizExtId: String
)
