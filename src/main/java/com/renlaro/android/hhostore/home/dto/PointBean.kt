/*
 * Pairs a business type string with a business id string.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class PointBean(
    val bizType: String,
    val bizId: String
)
