/*
 * Carries a check-in result as a single Int field, constantCheckInDays.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class PointCheckInResultBean(
    val constantCheckInDays: Int //签到天数
)
