/*
 * Gson model that pairs the available tag options with the user's selected tag codes and an
 * optional profile nickname and avatar.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class FavoriteTagConfig(
    @JsonName("config")
    val favoriteTagInfo: FavoriteTagBean?,
    @JsonName("userPreList")
    val selectedTagCodes: List<String>?,
    val nickName: String? = null,
    val avatar: String? = null,
    val systemAvatar: Boolean = false
)
