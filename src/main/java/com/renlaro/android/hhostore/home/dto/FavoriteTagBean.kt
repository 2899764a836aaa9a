package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

import serialization.JsonName

/**
 * Every field may be null, so callers must check each before use.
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
