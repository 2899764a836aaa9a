/*
 * Adapter for a horizontal strip of feed category tabs, one title per FeedsConfigBean.
 * selectCategory is where the selection changes. It stores selectedIndex, smooth-scrolls that tab
 * to the centre and rebinds every row so only that tab is highlighted. When a listener is set, it
 * also points the listener's fragment at the new category and reloads its feed from page 0. Row
 * clicks go through a ClickDispatcher built from this adapter and the row's holder.
 */
package app.home.feed

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fenvato.FeedsConfigCallback
import app.debug.ClickDispatcher
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.home.dto.FeedsConfigBean
import com.renlaro.android.hhostore.home.widget.CenterLayoutManager
import app.handler.ActionHandler
import app.tallara.SlsLogger

class CategoryAdapter(val recyclerView: RecyclerView, val categories: List<FeedsConfigBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no tab is selected, so every row binds as unselected until selectCategory accepts
     * an index.
     */
    var selectedIndex = -1
    val selectedPosition get() = selectedIndex
    @JvmField var listener:ActionHandler? = null
    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as PlaceholderViewHolder
        val param = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // -2 is LayoutParams.WRAP_CONTENT, so each tab is as wide as its title; every tab also
        // gets a 16dp left margin.
        param.width = -2
        param.leftMargin = com.blankj.utilcode.util.SizeUtils.dp2px(16f)
        holder.itemView.layoutParams = param
        val category = categories[position]
        holder.itemView.findViewById<TextView>(R.id.category)?.text = category.title
        holder.itemView.setOnClickListener(ClickDispatcher(this, holder))
        // The selected tab gets the brighter text colour and a visible underline; others get the
        // dimmer colour and a hidden underline. Both branches set both values because rows are
        // recycled.
        if(selectedIndex == position) {
            (holder.itemView.findViewById<View>(R.id.category) as TextView).setTextColor(Color.parseColor("#FFFFFF"))
            val line = holder.itemView.findViewById<View>(R.id.line)
            line?.visibility = View.VISIBLE
        } else {
            (holder.itemView.findViewById<View>(R.id.category) as TextView).setTextColor(Color.parseColor("#B3FFFFFF"))
            val line = holder.itemView.findViewById<View>(R.id.line)
            line?.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_category_item, parent, false)
        return PlaceholderViewHolder(itemView)
    }

    fun selectCategory(index: Int) {
        // Out-of-range indices, including -1 and any index on an empty list, are ignored and leave
        // the selection unchanged.
        if(index < 0 || index > (categories.size - 1)) return
        selectedIndex = index
        // The RecyclerView has to use CenterLayoutManager, otherwise this cast throws.
        val layoutManager = recyclerView.layoutManager as CenterLayoutManager
        val scroller = CenterLayoutManager.CenterSmoothScroller(recyclerView.context)
        scroller.targetPosition = selectedIndex
        layoutManager.startSmoothScroll(scroller)
        // A full rebind redraws both the old and the new tab's highlight.
        notifyDataSetChanged()
        if(listener != null) {
            val category = categories[index]
            // listener.target has to be a FeedsConfigCallback. Its fragment is reset to page 0 and
            // given the new code before loadFeedList is called, and the category guide is hidden.
            val callback = listener!!.target as FeedsConfigCallback
            Log.e("FenvaToFragment", "feedsConfig,onClick,mCategoryCode:" + category.code)
            val fragment = callback.fragment
            fragment.pageIndex = 0
            fragment.categoryCode = category.code
            callback.fragment.guideCategoryContainer?.visibility = View.GONE
            callback.fragment.loadFeedList(false, null)
            // The click is logged with code, title and index after the reload has been started.
            SlsLogger.getInstance().sendEvent("click", null, null, "link_id=feeds_category", "code=" + category.code, "title=" + category.title, "index=" + index)
        }
    }
}
