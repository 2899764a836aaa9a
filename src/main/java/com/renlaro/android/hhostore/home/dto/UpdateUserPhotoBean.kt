/*
 * Holds one mutable string, base64Photo. With no SerializedName, the property name itself is the
 * JSON key.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class UpdateUserPhotoBean(
    var base64Photo: String
)
