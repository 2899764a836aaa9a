package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep
import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * contents stays a raw JSON array, while identifiers is typed as string-to-string maps; all fields
 * may be null.
 */
@Keep
data class TwitterReportBeanConversion(
    @field:JsonKey("conversion_time") val conversionTime: String?,
    @field:JsonKey("event_id") val eventId: String?,
    @field:JsonKey("conversion_id")val conversionId: String?,
    @field:JsonKey("identifiers") val identifiers: List<Map<String, String>>?,
    @field:JsonKey("contents") val contents: JsonArray?
)
