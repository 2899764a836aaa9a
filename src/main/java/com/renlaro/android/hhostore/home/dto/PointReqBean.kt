/*
 * Request holding an optional device id and a list of PointBean entries.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

/**
 * deviceId defaults to null, so only bizTypeIds has to be supplied.
 */
@Keep
data class PointReqBean(
    val deviceId:String? = null,
    val bizTypeIds: List<PointBean>
)
