/*
 * Pairs a required click_id with an optional external_id. Their snake_case names serve directly as
 * JSON keys.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class User(
    val click_id: String,
    val external_id: String? = null
)
