/*
 * Holds three integer counts and a boolean switch, none nullable or defaulted.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class FeedsCategoryGuideConfig(
    val no_three_second_count: Int,
    val one_day_show_count: Int,
    val one_user_show_count: Int,
    val switch: Boolean,
)
