/*
 * Holds a media source's url, duration, bitrates, frame size, codecs and file size, each
 * defaulting to zero or empty.
 */
package com.renlaro.android.hhostore.player

import androidx.annotation.Keep

@Keep
data class MediaMetaInfo(
    var url: String = "",
    var duration: Double = 0.toDouble(),
    var audio_bitrate: Double = 0.toDouble(),
    var video_bitrate: Double = 0.toDouble(),
    var total_bitrate: Double = 0.toDouble(),
    var video_width: Long = 0.toLong(),
    var video_height: Long = 0.toLong(),
    var video_codec: String = "",
    var audio_codec: String = "",
    var fileSize: Double = 0.toDouble()
)
