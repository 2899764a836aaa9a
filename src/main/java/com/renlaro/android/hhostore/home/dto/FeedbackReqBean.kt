/*
 * Pairs a feedback code with a feed id; both are non-null.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class FeedbackReqBean(
    val code: String,
    val feedId: String,
)
