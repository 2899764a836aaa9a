/*
 * Base view holder for one full-page feed video in a ViewPager2. It keeps the item's player,
 * binding, LiveData observers and per-play timing. startTime, firstFrameTimeMs and endTime are
 * filled during playback and read by reportTallaRa, which sends one play record and then sets
 * endTime so the same play is not reported again; playedUrls also blocks repeats per URL.
 * reportEvent sends named tracking events, and each "video_start" bumps the shared PlayCounter so
 * playSequence records the order of starts. All three report methods cast this to FeedItemHolder,
 * so subclasses have to be that type.
 */
package app.home.feed

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.home.binding.BuyFeedItemBinding
import fenvato.FenvaToFragment
import com.renlaro.android.hhostore.home.widget.BuyComplexPlayer
import com.renlaro.android.hhostore.home.widget.GoldCoinProcess
import app.tallara.TallaRaReporter
import app.points.PlayCounter
import app.points.PointActivityManage

abstract class BaseVideoHolder(@JvmField val pager: ViewPager2, @JvmField val fragment: FenvaToFragment, @JvmField val rootView: View) :
    RecyclerView.ViewHolder(rootView) {

    @JvmField
    val TAG = "BaseVideoHolder"

    @JvmField
    var progressRatio: Observer<Float>? = null

    @JvmField
    var bufferRatio: Observer<Float>? = null

    @JvmField
    var binding: BuyFeedItemBinding? = null

    /**
     * reportTallaRa does nothing while this is null, so it has to be set when playback starts.
     */
    @JvmField
    var startTime: Long? = null

    /**
     * Non-null once a play has been reported, and reportTallaRa returns early while it is set, so
     * it has to be reset to null before the next play can be reported.
     */
    @JvmField
    var endTime: Long? = null

    /**
     * Copy of PlayCounter.count taken at this holder's latest "video_start"; later events of this
     * holder send the same number.
     */
    @JvmField
    var playSequence = 0

    @JvmField
    var firstFrameTimeMs: Long? = null

    @JvmField
    var resumable = false

    @JvmField
    var volumeLive: Observer<Int>? = null

    @JvmField
    var positionLive: Observer<Int>? = null

    @JvmField
    var player: BuyComplexPlayer? = null

    /**
     * reportTallaRa sends this as the item position, using 0 while no value has been posted.
     */
    @JvmField
    val selectedPositionLive = MutableLiveData<Int>()

    /**
     * URLs already sent by reportTallaRa; each URL is reported at most once for this holder.
     */
    val playedUrls: MutableList<String> = ArrayList()

    @JvmField var visible = true
    @JvmField var enabled = true
    /** Feeds still to watch before the current tiered reward; 0 once none is left to earn. */
    fun getAvailablePointCount(): Int = app.points.TieredPointManager.remainingFeeds()

    open fun getCoinProcess(): GoldCoinProcess? {
        return if (fragment is FenvaToFragment) {
            fragment.goldCoinProcess
        } else {
            null
        }
    }

    /**
     * Any one of these makes the call a no-op: no URL, no start time, an end already recorded, or
     * a URL already reported. Example: startTime 1000 and now 4000 give playTime 3000.
     */
    fun reportTallaRa() {
        if (player?.url == null) return
        if (startTime == null) return
        if (endTime != null) return
        if (playedUrls.contains(player?.url)) return
        endTime = System.currentTimeMillis()
        // -1 means firstFrameTimeMs is unknown; otherwise firstFrameTimeMs - startTime, clamped at 0 (1500 -
        // 1000 = 500, 900 - 1000 = 0).
        var waitTime = -1L
        if (firstFrameTimeMs != null) {
            waitTime = firstFrameTimeMs!! - startTime!!
            if (waitTime < 0) waitTime = 0L
        }
        // The URL is recorded before the report is sent, so a later call for the same URL is
        // skipped even if endTime has been reset.
        player?.url?.let { playedUrls.add(it) }

        val playTime = endTime!! - startTime!!
        // Throws ClassCastException unless this holder is a FeedItemHolder.
        val item = (this as FeedItemHolder).item
        TallaRaReporter.reportPlayFeedRecord(
            item?.itemId ?: "",
            item?.bizType ?: "", (selectedPositionLive.value ?: 0),
            waitTime, playTime, player!!.mediaMeta
        )
    }

    //观看时长
    fun reportViewTime() {
        val holder = this as FeedItemHolder
        if (holder.released) return
        // Skipped after release and in focused mode. Progress is a fraction of duration, so 0.5 of
        // 60000 gives progressTime 30; a missing progress or duration counts as 0.
        if (fragment.isFocusedMode) return
        val progress = player!!.progress.value ?: 0f
        val duration = player!!.duration.value ?: 0L
        val progressTime = (progress * duration / 1000).toInt()
        Log.d(
            TAG,
            "view time,0play time,${progressTime}${holder.item?.title ?: "null"}"
        )
        holder.item?.let {
            PointActivityManage.reportWatchTime(
                it.itemId, 0
            )
        }
    }

    //埋点上报
    fun reportEvent(event: String) {
        val holder = this as FeedItemHolder
        if (holder.released) return
        var playIndex: Long? = null
        // Only "video_end" attaches the player position as playIndex; every other event sends
        // null.
        if ("video_end" == event) {
            playIndex = player!!.position.value
        }
        if ("video_start" == event) {
            // The shared counter is incremented before it is copied, so each start gets a number
            // one above the previous start in any holder.
            PlayCounter.count++
            playSequence = PlayCounter.count
        }
        val item = holder.item
        // The source falls back from fragment.sourceTag to "detail" in focused mode, otherwise
        // "feed3". The category also becomes "feed3" when resolveCategory returns null.
        TallaRaReporter.reportFeedItem(
            event,
            item?.itemId ?: "",
            item?.title,
            item?.category,
            player?.title,
            player?.url,
            (player?.duration?.value as Number?)?.toLong(),
            item?.metaFields?.feedsAttribute,
            fragment.resolveCategory() ?: "feed3",
            playSequence,
            if (!TextUtils.isEmpty(fragment.sourceTag)) fragment.sourceTag else if (fragment.isFocusedMode) "detail" else "feed3",
            bindingAdapterPosition,
            -1,
            item?.bizType,
            playIndex,
            item?.media?.mainVideo?.videoId,
            fragment.categoryCode
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
