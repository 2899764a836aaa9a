/*
 * Holds a content's mark type and total mark count; isLike reads the mark type.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class FeedsLikeResponseBean(
    val contentType: String,
    val contentId: String,
    val markType: String?,
    val totalMarkCount: Long?,
) {
    /**
     * Yields null when markType is null, true for "LIKE", and false for any other value.
     */
    fun isLike()=markType?.let { "LIKE"==markType }
}
