/*
 * Builds the same one-third-width tag chips as the favourite-tags page but with no host
 * controller, so selection only swaps the title colour and then defers to the base class.
 */
package app.home.feed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.home.dto.TagBean
import app.feeds2.TagStyles
import app.home.ui.BaseTagAdapter
import app.home.ui.TagFlowLayout2

class HorizontalTagAdapter(list: List<*>?) : BaseTagAdapter<Any?>(list) {
    override fun getView(parent: TagFlowLayout2?, position: Int, data: Any?): View {
        // Every item has to be a TagBean, otherwise this cast throws ClassCastException.
        data as TagBean
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.widget_tag_image_horizontal_page, parent, false)
        view.background =
            TagStyles.createSelector(position, data.color, Color.parseColor("#1FFFFFFF"))
        val param = view.layoutParams
        // The screen width minus 2×24dp side padding and 2×12dp gaps, shared among three chips per
        // row; a 1080px screen at density 3 gives 288px.
        param.width =
            (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(24F) * 2 - com.blankj.utilcode.util.SizeUtils.dp2px(12F) * 2) / 3
        view.layoutParams = param
        (view.findViewById<View>(R.id.tag_title) as AppCompatTextView).text = data.name
        (view.findViewById<View>(R.id.tag_title) as AppCompatTextView?)?.setTextColor(Color.parseColor("#CCFFFFFF"))
        return view
    }
    override fun onSelected(position: Int, view: View?) {
        // Dark title on a selected chip and light title on an unselected one. With a null view
        // only the base handler runs.
        if( view != null ) (view.findViewById<View>(R.id.tag_title) as TextView?)?.setTextColor(Color.parseColor("#1A1A1A"))
        super.onSelected(position, view)
    }

    override fun onUnselected(position: Int, view: View?) {
        if( view != null ) (view.findViewById<View>(R.id.tag_title) as TextView?)?.setTextColor(Color.parseColor("#CCFFFFFF"))
        super.onUnselected(position, view)
    }
}
