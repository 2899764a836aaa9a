/*
 * Pairs a boolean switch with an integer count, neither nullable.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class DisLikeFeedsConfig(
    val switch: Boolean,
    val count: Int,
)
