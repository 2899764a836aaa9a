/*
 * Pairs two non-null strings, a content type and a mark type.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class DiscoveryReadBean(
        val contentType: String,
        val markType: String
)
