/*
 * Turns video playback and feed-item data into analytics events and sends them through one shared
 * SlsLogger. toMediaInfoMap flattens media metadata into a map, and the three media report methods
 * send that map with extra keys added. reportFeedItem builds "key=value" strings instead and keeps
 * only the fields that are present. Before sending, each report method creates SlsLogger.instance
 * under a lock on the SlsLogger class if it does not exist yet.
 */
package app.tallara

import com.renlaro.android.hhostore.player.MediaMetaInfo
import java.util.Locale

object TallaRaReporter {

    @JvmStatic
    fun toMediaInfoMap(info: MediaMetaInfo): Map<String, Any?> {
        // A new HashMap is built on each call, so the casts to HashMap in reportVideoFirstView and
        // reportPlayFeedRecord succeed. Callers can also add keys without touching anyone else's
        // map.
        val map = HashMap<String, Any?>()
        map["height"] = info.video_height
        map["width"] = info.video_width
        map["bitrate_audio"] = info.audio_bitrate
        map["bitrate_video"] = info.video_bitrate
        map["bitrate"] = info.total_bitrate
        map["codec_video"] = info.video_codec
        map["codec_audio"] = info.audio_codec
        map["duration"] = info.duration
        map["file_size"] = info.fileSize
        return map
    }

    @JvmStatic
    fun reportPlayError(itemId: String, mediaData: MediaMetaInfo) {
        // Double-checked creation: the lock is taken only while no instance exists, and the second
        // check stops two threads that both saw null from each creating a logger.
        if (SlsLogger.instance == null) {
            synchronized(SlsLogger::class.java) {
                if (SlsLogger.instance == null) {
                    SlsLogger.instance = SlsLogger()
                }
            }
        }
        val slsLogger = SlsLogger.instance!!
        // No URL or step values are sent here; only the item id and the media map go with
        // "playError".
        slsLogger.sendMapEvent("playError", itemId, null, toMediaInfoMap(mediaData))
    }

    @JvmStatic
    fun reportVideoFirstView(
        itemId: String,
        bizType: String,
        playStartTime: Long,
        firstViewTime: Long,
        mediaData: MediaMetaInfo
    ) {
        // The "type" key goes into this call's own map, next to the media fields.
        val map: HashMap<String, Any?> = toMediaInfoMap(mediaData) as HashMap<String, Any?>
        map["type"] = bizType
        if (SlsLogger.instance == null) {
            synchronized(SlsLogger::class.java) {
                if (SlsLogger.instance == null) {
                    SlsLogger.instance = SlsLogger()
                }
            }
        }
        val slsLogger: SlsLogger = SlsLogger.instance!!
        // Start and first-view times are sent as the decimal strings of the raw longs.
        slsLogger.sendMapWithSteps(
            "video_first_view",
            itemId,
            mediaData.url,
            playStartTime.toString(),
            firstViewTime.toString(),
            map
        )
    }

    @JvmStatic
    fun reportFeedItem(
        eventName: String?,
        itemId: String,
        itemName: String?,
        itemCategory: String?,
        videoTitle: String?,
        videoUrl: String?,
        videoDuration: Long?,
        videoProvider: String?,
        channel: String?,
        rank: Int?,
        section: String?,
        index: Int?,
        associateIndex: Int?,
        bizType: String?,
        videoPlayEndTime: Long?,
        videoId: String?,
        feedsCategoryCode: String?
    ) {
        val params: HashMap<String, String> = HashMap<String, String>()
        params["item_id"] = itemId
        if (itemName != null) {
            params["item_name"] = itemName
        }
        if (itemCategory != null) {
            params["item_category"] = itemCategory
        }
        if (videoUrl != null) {
            params["video_url"] = videoUrl
        }
        if (videoTitle != null) {
            params["video_title"] = videoTitle
        }
        // The duration is divided by 1000 and written with two decimals, so 1500 becomes "1.50".
        // Zero or negative values are left out, and Locale.US keeps the decimal point a dot.
        if (videoDuration != null && videoDuration > 0) {
            params["video_duration"] =
                String.format(Locale.US, "%.2f", videoDuration / 1000f)
        }
        if (videoProvider != null) {
            params["video_provider"] = videoProvider
        }
        if (rank != null) {
            params["rank"] = rank.toString()
        }
        if (channel != null) {
            params["channel"] = channel
        }
        if (section != null) {
            params["section"] = section
        }
        if (index != null) {
            params["index"] = index.toString()
        }
        // Only positive values are sent, unlike index, which is kept even when it is 0.
        if (associateIndex != null && associateIndex > 0) {
            params["associate_index"] = associateIndex.toString()
        }
        if (bizType != null) {
            params["bizType"] = bizType
        }
        if (videoPlayEndTime != null && videoPlayEndTime > 0) {
            params["video_play_end_time"] =
                String.format(Locale.US, "%.2f", videoPlayEndTime / 1000f)
        }
        if (videoId != null) {
            params["videoId"] = videoId
        }
        if (feedsCategoryCode != null) {
            params["feeds_category_code"] = feedsCategoryCode
        }
        // HashMap has no fixed iteration order, so the "key=value" strings may not come out in the
        // order they were inserted.
        val paramsArray: Array<String> = params.map { it.key + "=" + it.value }.toList().toTypedArray()

        if (SlsLogger.instance == null) {
            synchronized(SlsLogger::class.java) {
                if (SlsLogger.instance == null) {
                    SlsLogger.instance = SlsLogger()
                }
            }
        }
        val slsLogger: SlsLogger = SlsLogger.instance!!
        // eventName is passed on as given, even when it is null, and all four step slots are null.
        slsLogger.sendEventWithSteps(
            eventName,
            null,
            null,
            null,
            null,
            *paramsArray

        )
    }

    @JvmStatic
    fun reportPlayFeedRecord(
        itemId: String,
        bizType: String,
        videoIndex: Int,
        playStartTime: Long,
        playEndTime: Long,
        mediaData: MediaMetaInfo
    ) {
        val map = toMediaInfoMap(mediaData) as HashMap<String, Any?>
        // video_index is stored as an Int, not as a string.
        map["video_index"] = videoIndex
        map["type"] = bizType
        if (SlsLogger.instance == null) {
            synchronized(SlsLogger::class.java) {
                if (SlsLogger.instance == null) {
                    SlsLogger.instance = SlsLogger()
                }
            }
        }
        val slsLogger = SlsLogger.instance!!
        // Same shape as the first-view event, but the end time goes in the second step.
        slsLogger.sendMapWithSteps(
            "play_feed_record2",
            itemId,
            mediaData.url,
            playStartTime.toString(),
            playEndTime.toString(),
            map)
    }
}
