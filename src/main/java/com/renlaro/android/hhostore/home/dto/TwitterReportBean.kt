/*
 * Wraps the list of conversion records found under the JSON key "conversions". @Keep stops that
 * field from being renamed.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class TwitterReportBean(
    @field:JsonKey("conversions") val conversions: List<TwitterReportBeanConversion>
)
