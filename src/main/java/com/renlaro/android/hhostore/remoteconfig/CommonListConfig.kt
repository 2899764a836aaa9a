/*
 * Holds a nullable list of integers in a data class kept from shrinking.
 */
package com.renlaro.android.hhostore.remoteconfig

import androidx.annotation.Keep

@Keep
data class CommonListConfig(
    val intArray: List<Int>?
)
