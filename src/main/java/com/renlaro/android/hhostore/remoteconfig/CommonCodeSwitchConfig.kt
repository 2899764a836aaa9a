/*
 * Pairs a boolean switch with a string code in a kept data class.
 */
package com.renlaro.android.hhostore.remoteconfig

import androidx.annotation.Keep

@Keep
data class CommonCodeSwitchConfig(
    val switch: Boolean, val code: String
)
