/*
 * Holds one scene's titles, links, counts, tags and product list; every field is read-only except
 * creator, which can be reassigned after construction.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

/**
 * Keep tells code shrinking not to remove or rename this class.
 */
@Keep
data class SceneBean(
    val activityLabels: String,
    val h5Url: String,
    val sceneProductList: List<SceneProduct>,
    val subTitle: String,
    val title: String?,
    val showItemDetail: Boolean,
    val userName: String?,
    val avatar: String?,
    val sourceFrom: String?,
    val playCount: Long?,
    val likeCount: Long?,
    val hashTags: List<HashTag>?,
    var creator: ContentCreator?
)
