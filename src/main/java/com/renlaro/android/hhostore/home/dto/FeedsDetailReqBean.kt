/*
 * Pairs a business type with a feed id, both non-null strings.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class FeedsDetailReqBean(
    val bizType: String,
    val feedId: String,
)
