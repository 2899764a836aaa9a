/*
 * Holds an activity's start and end times, its type and optional meta fields.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class FeedsActivityBean(
    val endTime: Long,
    val startTime: Long,
    val type: String?,
    val metaFields: ActivityMetaFields?,
)
