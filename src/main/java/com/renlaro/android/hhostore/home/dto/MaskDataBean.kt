/*
 * Holds two image paths for a mask, one for the background and one for the text.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class MaskDataBean(
    val maskBgImagePath: String,
    val maskTextImagePath: String,
)
