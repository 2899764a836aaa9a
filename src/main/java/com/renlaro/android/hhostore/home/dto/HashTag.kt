/*
 * Describes a hash tag by code and name, with a possibly null list of its products.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class HashTag(
    val tagCode:String?,
    val tagName:String?,
    val tagProducts:List<HashTagProduct>?
)
