/*
 * Gson maps the JSON keys app_feeds_link_url and feedsTagUrl onto activityUrl and tagUrl, while
 * the other fields match by their own names.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ActivityMetaFields(
    @SerializedName("app_feeds_link_url") val activityUrl:String?,
    @SerializedName("feedsTagUrl") val tagUrl: String?,
    val mainImgDesc: String?,
    val countdownFlag: Boolean,
    val countdownDayFlag: Boolean,
)
