/*
 * Holds a single non-null ADBean in its ad field.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class ContextBean(
        val ad: ADBean
)
