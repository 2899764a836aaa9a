/*
 * Holds a switch flag, an optional mutable list of indices and a delay in seconds.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class HomeTabBean(
    val switch: Boolean,
    val indexArray: MutableList<Int>?,
    val delaySeconds: Int
)
