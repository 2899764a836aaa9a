/*
 * Holds the reply to a point report: achievement flags, the achieved, required and unachieved
 * video seconds, an image, and an optional dialog link.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson reads the JSON key displayImage into userDisplayImage; the nullable fields can be absent.
 */
@Keep
data class PointReportResult(
    val todayAchieved: Boolean,
    val achievedImg: String,
    val achievedVideoSec: Int,
    val requiredVideoSec: Int,
    val unAchievedVideoSec: Int,
    @SerializedName("displayImage")
    val userDisplayImage: String?,
    val completeAchieved: Boolean,
    val openSysNoticeImage: String?,
    val dialogJumpUrl: String?,
    val enableDialogJump: Boolean,
)
