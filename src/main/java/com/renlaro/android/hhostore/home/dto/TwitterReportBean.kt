package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep
import json.JsonKey

/**
 * conversions is non-null, unlike every field of TwitterReportBeanConversion.
 */
@Keep
data class TwitterReportBean(
    @field:JsonKey("conversions") val conversions: List<TwitterReportBeanConversion>
)
