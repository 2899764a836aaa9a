/*
 * Holds a button's title, text color and background color as nullable strings.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class Button(
    val bgColor: String?,
    val textColor: String?,
    val title: String?
)
