/*
 * Holds today's video-watching progress as decoded by Gson. The fields count seconds, except
 * rightsAmount, which is a Long.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class TodayProgress(
    val todayAchieved: Boolean,
    val requiredVideoSec: Int,
    val playedVideoSec: Int,
    @field:JsonKey("unachievedVideoSec")  val unAchievedVideoSec: Int,
    val userDisplayImage: String?,
    val taskLimitedSec: Int,
    val rightsAmount: Long
)
