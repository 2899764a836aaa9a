/*
 * Gson model of tag options: preference, sex and age tag lists, plus a map of tags keyed by
 * string.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field is nullable, so any JSON key that is missing stays null.
 */
@Keep
data class FavoriteTagBean(
    @JsonName("group")
    val pref: List<TagBean>?,
    val sex: List<TagBean>?,
    val age: List<TagBean>?,
    @JsonName("pref_map")
    val prefMap: Map<String, TagBean>?,
)
