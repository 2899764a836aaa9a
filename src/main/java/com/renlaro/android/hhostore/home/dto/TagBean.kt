/*
 * Holds one tag as read from JSON by Gson. Three fields use the aliased SerializedName to map
 * snake_case keys such as image_url. @Keep keeps the names when the app is shrunk.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only code and name have no default. color and _isSelected are var, so they can be changed after
 * parsing.
 */
@Keep
data class TagBean(
    val code: String,
    val name: String,
    @field:JsonKey("image_url") val image: String? = null,
    var color: List<String>? = null,
    @field:JsonKey("default_select_pref") val defaultSelected: List<String>? = null,
    val pref: List<String>? = null,
    val avatar: String? = null,
    @field:JsonKey("avatar_map") val avatarMap: Map<String, String>? = null,
    var _isSelected: Boolean = false
)
