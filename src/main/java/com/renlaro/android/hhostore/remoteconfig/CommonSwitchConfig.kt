/*
 * Wraps a single boolean switch in a data class kept from shrinking.
 */
package com.renlaro.android.hhostore.remoteconfig

import androidx.annotation.Keep

@Keep
data class CommonSwitchConfig(
    val switch: Boolean
)
