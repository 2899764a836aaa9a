/*
 * Share report request carrying a free-form custom_data map, a device id and a share code.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class ReportSharReq(
    val custom_data: Map<String,Any>,
    val deviceId:String,
    val shareCode: String,
)
