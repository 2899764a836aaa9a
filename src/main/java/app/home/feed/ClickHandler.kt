/*
 * Handles clicks for two cases, chosen by kind. Tapping a video part starts playback in its page
 * holder. Tapping a tag toggles its selection in a TagFlowLayout. target and payload are stored as
 * Any and cast back in onClick according to kind, so each constructor fixes the pairing that
 * onClick expects.
 */
package app.home.feed

import analytics.Analytics
import android.view.View
import com.renlaro.android.hhostore.home.dto.FenvaToFeedVideo
import com.renlaro.android.hhostore.home.widget.TagFlowLayout
import app.home.ui.CheckableTagLayout
import v7.IconResolver as ValueUtils
import java.util.HashSet

/**
 * Because this constructor is private, only the two public constructors set kind: 0 for a video
 * part and 1 for a tag.
 */
class ClickHandler private constructor(
    val kind: Int,
    val target: Any,
    val position: Int,
    val payload: Any
) : View.OnClickListener {
    constructor(pageHolder: VideoPageHolder, position: Int, video: FenvaToFeedVideo) : this(
        0,
        pageHolder,
        position,
        video
    )

    constructor(layout: TagFlowLayout, tagView: CheckableTagLayout, position: Int) : this(
        1,
        layout,
        position,
        tagView
    )

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val pageHolder = target as VideoPageHolder
                val index = position
                val video = payload as FenvaToFeedVideo
                // Tapping the part already at selectedPositionLive does nothing, so playback does
                // not restart and no event is logged.
                if (ValueUtils.intValue(pageHolder.selectedPositionLive) != index) {
                    pageHolder.startPlay(video, index)
                    // Logging failures are only printed, so an analytics error cannot undo a
                    // playback that has already started.
                    try {
                        Analytics.getInstance().logEvent(
                            "hho_view_buy_home", "click", "btn_video_part", "item_id",
                            pageHolder.feedItem.itemId
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                val layout = target as TagFlowLayout
                val tagView = payload as CheckableTagLayout
                val index = position

                run selection@{
                    if (!tagView.isChecked) {
                        // This is a single-select swap. With maxSelectCount 1 and position 2
                        // selected, tapping position 5 unchecks 2, tells the adapter, checks 5 and
                        // leaves the set as {5}.
                        if (layout.maxSelectCount == 1 && layout.selectedPositions.size == 1) {
                            val all = layout.selectedPositions.iterator()
                            val selectedPos = all.next()
                            val lastItem =
                                layout.getChildAt(selectedPos) as CheckableTagLayout
                            lastItem.isChecked = false
                            val adapter = layout.tagAdapter
                            adapter?.onUnselected(selectedPos, lastItem.tagView)
                            layout.setChildChecked(index, tagView)
                            layout.selectedPositions.remove(selectedPos)
                            layout.selectedPositions.add(index)
                        } else {
                            // Selection limit reached: nothing changes
                            if (layout.maxSelectCount > 0 && layout.selectedPositions.size >= layout.maxSelectCount) {
                                // A limit of 0 or less means no limit. Returning here skips the
                                // select listener, but the tag click listener below still runs.
                                return@selection
                            }
                            layout.setChildChecked(index, tagView)
                            layout.selectedPositions.add(index)
                        }
                    } else {
                        tagView.isChecked = false
                        val adapter = layout.tagAdapter
                        adapter?.onUnselected(index, tagView.tagView)
                        layout.selectedPositions.remove(index)
                    }
                    val listener = layout.onSelectListener
                    // The listener gets a copy of the selected set, so keeping or changing it does
                    // not touch the layout's own set.
                    listener?.onSelected(
                        HashSet(layout.selectedPositions)
                    )
                }
                val clickListener = layout.onTagClickListener
                clickListener?.onTagClick(tagView, index, layout)
            }
        }
    }
}
