/*
 * Wraps one non-null callback string; @Keep keeps the class through code shrinking.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class ADBean(val callback: String)
