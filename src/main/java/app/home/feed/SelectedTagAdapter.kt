/*
 * Tag-flow adapter for tags the user has already chosen, tracked by position in host.selectedTags.
 * Each chip hides its image, close icon and check mark when built, and shows the mark only while
 * selected. Selecting adds the tag's code to host.mExtraSelect and removes it from
 * host.unSelectedTag. Unselecting does the reverse, so the host always knows which chosen tags are
 * kept. Padding and title colour change with the mark.
 */
package app.home.feed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.home.dto.TagBean
import app.feeds2.TagStyles
import app.home.ui.BaseTagAdapter
import app.home.ui.TagFlowLayout2

class SelectedTagAdapter(val host: TagController, list: List<TagBean?>?) : BaseTagAdapter<Any?>(list) {
    override fun getView(parent: TagFlowLayout2?, position: Int, data: Any?): View {
        data as TagBean
        val v = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.widget_tag_image_horizontal_page, parent, false)
        v.background = TagStyles.createSelector(position, data.color, Color.parseColor("#1FFFFFFF"))
        val image = v.findViewById<ImageView>(R.id.tag_image)
        image?.let { it.visibility = View.GONE }
        (v.findViewById<View>(R.id.tag_title) as AppCompatTextView?)?.let { it.text = data.name }
        (v.findViewById<View>(R.id.close_image) as ImageView?)?.let { it.visibility = View.GONE }
        // Unselected chips use 19dp side padding. onSelected drops it to 12dp while the mark is
        // shown, and onUnselected restores 19dp.
        val padding = com.blankj.utilcode.util.SizeUtils.dp2px(19F)
        v.setPadding(padding, 0, padding, 0)
        (v.findViewById<View>(R.id.mark_image) as ImageView).visibility = View.GONE
        (v.findViewById<View>(R.id.tag_title) as AppCompatTextView?)?.setTextColor(Color.parseColor("#CCFFFFFF"))
        return v
    }

    override fun onSelected(position: Int, view: View?) {
        // The code is looked up in host.selectedTags by position, so that list has to be in the
        // same order as the list this adapter shows.
        host.mExtraSelect.add(host.selectedTags[position].code)
        host.unSelectedTag.remove(host.selectedTags[position].code)
        val v = view?.findViewById<View>(R.id.mark_image) // 显示
        v?.let { it.visibility = View.VISIBLE }
        val padding = com.blankj.utilcode.util.SizeUtils.dp2px(12F)
        view?.setPadding(padding, 0, padding, 0)
        (view?.findViewById<TextView>(R.id.tag_title))?.let { it.setTextColor(Color.parseColor("#1A1A1A")) }
        super.onSelected(position, view)
    }

    override fun onUnselected(position: Int, view: View?) {
        // The reverse of onSelected: the code leaves mExtraSelect and goes back into
        // unSelectedTag.
        host.mExtraSelect.remove(host.selectedTags[position].code)
        host.unSelectedTag.add(host.selectedTags[position].code)
        val v = view?.findViewById<View>(R.id.mark_image)
        v?.let { it.visibility = View.GONE }
        val padding = com.blankj.utilcode.util.SizeUtils.dp2px(19F)
        view?.setPadding(padding, 0, padding, 0)
        (view?.findViewById<TextView>(R.id.tag_title))?.let { it.setTextColor(Color.parseColor("#CCFFFFFF")) }
        super.onUnselected(position, view)
    }
}
