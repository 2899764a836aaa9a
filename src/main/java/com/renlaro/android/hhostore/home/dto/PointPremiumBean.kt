/*
 * Display data for a points premium item: texts, an icon, display times in seconds and a gained
 * point count, mostly nullable.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

/**
 * Fields without defaults must be passed to the constructor, even as null, while the last five may
 * be left out.
 */
@Keep
data class PointPremiumBean(
    val displaySeconds: Int?,
    val extDesc: String?,
    val imageTitle: String?,
    val status: String?,
    val subTitle: String?,
    val title: String?,
    val actIcon: String?,
    val subTips: String? = null,
    val gainPoint: Long = 0,
    val gainPointDisplaySeconds: Int? = 0,
    val subTitleList: List<String>? = null,
    val subTitleDisplaySeconds: Int? = 0
)
