/*
 * Feedback entry with a code, an icon URL or resource id, and a mutable name and type.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class FeedbackBean(
    val code: String?,
    val iconUrl: String?,
    var name: String?,
    val _iconRes: Int?,
    val _haveMore: Boolean = false,
    var _type: String?,
)
