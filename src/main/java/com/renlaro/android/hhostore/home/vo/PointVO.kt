/*
 * Carries a total count and a pending count, both defaulting to zero.
 */
package com.renlaro.android.hhostore.home.vo

import androidx.annotation.Keep

@Keep
data class PointVO(
    var totalNum: Int = 0,
    var totalPendingNum: Int = 0,
)
