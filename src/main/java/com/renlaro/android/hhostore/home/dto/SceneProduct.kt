/*
 * Pairs an optional item id and image with a required price.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class SceneProduct(
    val hhoItemId: String?,
    val imageUrl: String?,
    val price: Long
)
