/*
 * Groups six nullable fields, each defaulting to null, so callers can build it with only some set.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class AddTagReqBean (
    var tags: Set<String>? = null,
    var userId: String? = null,
    var tagCodes:Set<String>? = null,
    var deviceId:String? = null,
    var avatar:String? = null,
    var version: Int? = null
)
