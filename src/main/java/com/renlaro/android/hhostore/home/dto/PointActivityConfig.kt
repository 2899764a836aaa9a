/*
 * Bundles an optional activity summary with optional progress for today; either may be null.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class PointActivityConfig(
    val activitySummary: ActivitySummary?,
    val todayProgress: TodayProgress?
)
