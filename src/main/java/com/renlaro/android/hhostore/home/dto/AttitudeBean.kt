/*
 * Bundles two strings and an Int, all read-only, in a kept data class.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class AttitudeBean(
    val content: String,
    val bgColorString: String,
    val imageResId: Int
)
