/*
 * Holds a nullable token and two nullable maps whose values may be of any type.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class AttrResultBean (
    val at_token:String?,
    val custom_data:Map<String,Any>?,
    val data:Map<String,Any>?
)
