/*
 * Request body for adding points, in which only feedId and bizType are required.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson sends feedId under the JSON key bizId.
 */
@Keep
data class PointAddRequest(
    val deviceId: String? = null,
    @SerializedName("bizId")
    val feedId: String,
    @SerializedName("bizType")
    val bizType: String,
    @SerializedName("addModel")
    val addModel: String? = null,
    val pointsNum: Int? = null
)
