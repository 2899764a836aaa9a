/*
 * Describes one event by name, type, source, Long timestamp and a deduplication key, all non-null.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class Event(
        val deduplication_key: String,
        val event_name: String,
        val event_timestamp: Long,
        val source_type: String,
        val event_type: String
)
