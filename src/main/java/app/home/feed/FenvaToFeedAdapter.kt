/*
 * Shows a horizontal row of feed goods cards in which only the card at selectedPosition has its
 * detail panel shown. Tapping a card calls selectItem, which moves the selection through partial
 * rebinds of the old and new cards and scrolls the new card into view. When a callback is set,
 * selectItem also loads that item into the shared page holder and starts its main video. The first
 * selection that is not scrollOnly also asks the hosting fragment, once, to reload after the
 * detail is expanded.
 */
package app.home.feed

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem
import fenvato.FenvaToFragment as BuyBuyFragment
import app.home.binding.BaseFeedItemBinding2

class FenvaToFeedAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val recyclerView: RecyclerView,
    @JvmField val items: List<FenvaToFeedItem>
) : RecyclerView.Adapter<AssociateGoodsHolder>() {

    /**
     * This payload tells onBindViewHolder to toggle only the detail panel instead of rebinding the
     * whole card; any other payload falls back to a full bind.
     */
    private val refreshGoodsItemPayload = "REFRESH_GOODS_SHOW"
    @JvmField var selectedPosition: Int = 0
    /**
     * One-shot flag, cleared after the first selection that is not scrollOnly triggers the
     * fragment reload.
     */
    private var expandPending = true
    @JvmField
    var listener: Callback? = null

    interface Callback

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AssociateGoodsHolder, position: Int) =
        bindHolder(
            holder,
            position
        )

    override fun onBindViewHolder(
        holder: AssociateGoodsHolder,
        position: Int,
        payloads: List<Any>
    ) {
        if (payloads.isNotEmpty() && payloads.contains(refreshGoodsItemPayload)) {
            if (position == selectedPosition) {
                holder.itemView.findViewById<RelativeLayout>(R.id.goodsDetailContainer).visibility = View.VISIBLE
                // The relayout is posted so it runs after the current bind, letting the card
                // resize around the panel it now shows.
                holder.itemView.post { holder.itemView.requestLayout() }
            } else {
                holder.itemView.findViewById<RelativeLayout>(R.id.goodsDetailContainer).visibility = View.GONE
            }
        } else {
            bindHolder(
                holder,
                position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssociateGoodsHolder {
        val binding = DataBindingUtil.inflate<BaseFeedItemBinding2>(
            LayoutInflater.from(parent.context),
            R.layout.layout_buy_buy_item_category,
            parent,
            false
        )
        binding.setLifecycleOwner(lifecycleOwner)
        binding.lifecycleOwner = lifecycleOwner
        // Each binding starts with the first item as its selected item, so this requires a
        // non-empty list.
        binding.setSelectedItem(items[0])
        // The lifecycle owner must be a Fragment, otherwise this cast throws ClassCastException.
        binding.fragment = lifecycleOwner as Fragment
        val root = binding.root
        return AssociateGoodsHolder(
            lifecycleOwner,
            recyclerView,
            root,
            binding
        )
    }

    private fun bindHolder(
        holder: AssociateGoodsHolder,
        position: Int
    ) {
        val item = items[position]
        val selected = selectedPosition == position
        holder.binding.setItem(item)
        holder.binding.presenter = holder
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // With cornerRadius at 12dp, the first card gets 12dp on both sides and every later card
        // only on its right, giving equal gaps along the row.
        if (holder.bindingAdapterPosition == 0) {
            params.setMargins(holder.cornerRadius, 0, holder.cornerRadius, 0)
        } else {
            params.setMargins(0, 0, holder.cornerRadius, 0)
        }

        if (selected) {
            holder.itemView.findViewById<RelativeLayout>(R.id.goodsDetailContainer).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<RelativeLayout>(R.id.goodsDetailContainer).visibility = View.GONE
        }
        holder.itemView.findViewById<TextView>(R.id.origin_price).apply {
            // Assigning flags replaces any earlier paint flags with strike-through plus
            // anti-aliasing.
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }
        holder.itemView.setOnClickListener {
            // position is captured at bind time, so the listener selects the position this card
            // had when it was last bound.
            selectItem(position)
        }
    }

    fun selectItem(
        position: Int,
        scrollOnly: Boolean = false
    ) {
        val lastSelected = selectedPosition
        selectedPosition = position
        // For example, moving from 2 to 5 while items 0 to 3 are visible refreshes card 2, scrolls
        // to 5, then refreshes card 5.
        notifyItemChanged(lastSelected, refreshGoodsItemPayload)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        layoutManager?.let {
            if (position < it.findFirstVisibleItemPosition() || position > it.findLastVisibleItemPosition()) {
                recyclerView.scrollToPosition(position)
            }
        }
        notifyItemChanged(position, refreshGoodsItemPayload)
        val lis = listener
        if (lis != null) {
            val item = items[position]
            // The listener must be a VideoPageHolder.GoodsSelectCallback. Its page holder gets the
            // new item, has each section rebound, and starts the main video at index 0.
            val pageHolder = (lis as VideoPageHolder.GoodsSelectCallback).pageHolder
            pageHolder.updatePlayState(false)
            pageHolder.feedItem = item
            pageHolder.placeholderView.visibility = View.GONE
            pageHolder.bindGoodsInfo(item)
            pageHolder.bindVideoParts(item)
            pageHolder.bindAttitudes(item)
            pageHolder.bindRights(item)
            pageHolder.startPlay(item.media.mainVideo, 0)
            pageHolder.refreshStatus()
            pageHolder.refreshActions()
            val hostFragment = pageHolder.fragment
            val pendingTasks = if (hostFragment is BuyBuyFragment) hostFragment.taskQueue else null
            val task = Runnable { pageHolder.refreshStatus() }
            // This requires the page holder's fragment to be a BuyBuyFragment, since its task
            // queue is unwrapped with !!.
            val queue = pendingTasks!!
            // Queued while the fragment defers work, run at once otherwise
            if (queue.deferring) {
                queue.pendingTasks.add(task)
            } else {
                task.run()
            }
        }
        if (expandPending && !scrollOnly) {
            // The reload runs, and expandPending is cleared, only when the lifecycle owner is a
            // BuyBuyFragment. Otherwise every later selection tries again.
            if (lifecycleOwner is BuyBuyFragment) {
                val pagePosition = (lifecycleOwner as BuyBuyFragment).viewPager!!.currentItem
                val category = (lifecycleOwner as BuyBuyFragment).resolveCategory()
                (lifecycleOwner as BuyBuyFragment).reloadAfterDetail(
                    items[position].feedId,
                    pagePosition,
                    "expandProductCard",
                    category
                )
                expandPending = false
            }
        }
    }
}
