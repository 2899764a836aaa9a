/*
 * Describes one event reported for a pixel, with its context and an optional test code.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The two named fields map to snake_case JSON keys, and testEventCode defaults to null.
 */
@Keep
data class TTReportBean(
    @SerializedName("pixel_code") val pixelCode: String,
    val event: String,
    val timestamp: String,
    val context: ContextBean,
    @SerializedName("test_event_code") val testEventCode :String?=null


)
