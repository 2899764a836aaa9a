/*
 * Pairs an event with a user and optional free-form custom text.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class LineReportBean(
    val event: Event,
    val user: User,
    val custom: String? = null
)
