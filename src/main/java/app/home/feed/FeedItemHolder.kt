package app.home.feed

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.home.binding.BaseCountDownBinding
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem
import fenvato.FenvaToFragment

/**
 * Pager page that shows several feeds at once (layout_multi_feeds_page). Its video, when it has a
 * player, runs through the reports of BaseVideoHolder.
 */
class FeedItemHolder(
    pager: ViewPager2,
    fragment: FenvaToFragment,
    rootView: View,
    @JvmField val pageBinding: BaseCountDownBinding
) : BaseVideoHolder(pager, fragment, rootView), PlaybackControl {

    @JvmField
    var feedItem: FenvaToFeedItem? = null

    val item: FenvaToFeedItem?
        get() = feedItem

    @JvmField
    var released = false

    @JvmField
    var endPageShown = false

    @JvmField
    var isDestroyed = false

    override fun bind(feedItem: FenvaToFeedItem) {
        this.feedItem = feedItem
        endPageShown = false
        selectedPositionLive.value = 0
        pageBinding.setItem(feedItem)
    }

    override fun start() {
        if (released) return
        player?.start2()
    }

    override fun pause() {
        player?.pause()
    }

    override fun release() {
        released = true
        isDestroyed = true
        player?.release()
    }

    /** After the last video the page stays on its end: playback stops at the end page. */
    fun showEndPage() {
        player?.setUseEndPage(true)
        player?.pause()
    }
}
