/*
 * Holds a content type and id, a mark type and an optional degree.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class FeedsLikeReqBean(
    val contentType: String,
    val contentId: String,
    val markType: String,
    val degree: String?,
)
