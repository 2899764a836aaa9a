/*
 * Holds a nullable image string, an integer update stamp and a red-point count.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class DiscoveryCountBean(
        val image: String?,
        val lastUpdateStamp: Int,
        val redPointCount: Int
)
