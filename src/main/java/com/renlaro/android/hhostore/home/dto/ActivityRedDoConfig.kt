/*
 * Describes a red dot that Gson reads from snake_case JSON keys: an activity id, a tab, optional
 * content, start and end timestamps, and whether clicking makes it disappear.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ActivityRedDoConfig(
    @SerializedName("activity_id")
    val activityId: String,
    @SerializedName("disappear_after_click")
    val disappearAfterClick: Boolean,
    @SerializedName("end_timestamp")
    val endTimestamp: Long,
    @SerializedName("red_dot_content")
    val content: String?,
    @SerializedName("start_timestamp")
    val startTimestamp: Long,
    val tab: String,
)
