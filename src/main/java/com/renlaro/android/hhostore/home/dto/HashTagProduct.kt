/*
 * Pairs a product's item id with an image URL; both may be null.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class HashTagProduct(
    val itemId:String?,
    val imageUrl:String?
)
