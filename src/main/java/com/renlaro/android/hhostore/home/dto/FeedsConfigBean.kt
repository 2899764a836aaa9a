/*
 * Holds a code, a position and a title as non-null strings.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class FeedsConfigBean(
    val code: String,
    val position: String,
    val title: String,
)
