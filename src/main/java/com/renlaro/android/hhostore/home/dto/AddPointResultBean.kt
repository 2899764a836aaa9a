/*
 * Wraps one mutable boolean, addResult, in a kept data class.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class AddPointResultBean(
    var addResult: Boolean
)
