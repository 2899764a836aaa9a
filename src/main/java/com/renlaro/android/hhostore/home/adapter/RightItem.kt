/*
 * Holds a required bg string and an optional other string, which defaults to null.
 */
package com.renlaro.android.hhostore.home.adapter

import androidx.annotation.Keep

@Keep
data class RightItem(val bg: String, val other: String? = null)
