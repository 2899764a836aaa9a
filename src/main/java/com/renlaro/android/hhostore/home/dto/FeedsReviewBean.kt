/*
 * Holds one feed review with its author's id, name and avatar; every field is non-null.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class FeedsReviewBean(
    val id: Long,
    val userId: Long,
    val content: String,
    val reviewType: String,
    val userName: String,
    val avatar: String
)
