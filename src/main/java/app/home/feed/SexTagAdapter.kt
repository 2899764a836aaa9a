/*
 * Tag-flow adapter for the gender choices. It lays out one image chip per TagBean, with the width
 * split equally among the entries of favoriteTag.sex. Glide loads each bean.image, showing
 * host.genderMap's drawable for the tag code, or a generic drawable, as the placeholder. Selection
 * only recolours the title before the base class runs.
 */
package app.home.feed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.renlaro.android.hhostore.HHOStoreApplication
import com.renlaro.android.hhostore.R
import com.renlaro.android.hhostore.home.dto.FavoriteTagBean
import com.renlaro.android.hhostore.home.dto.TagBean
import app.feeds2.TagStyles
import app.home.ui.BaseTagAdapter
import app.home.ui.TagFlowLayout2

class SexTagAdapter(list: List<TagBean?>?, val favoriteTag: FavoriteTagBean, val host: TagController) : BaseTagAdapter<Any?>(list) {
    override fun getView(parent: TagFlowLayout2?, position: Int, bean: Any?): View {
        bean as TagBean
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.widget_tag_image_sex_page, parent, false)
        view.background = TagStyles.createSelector(position, bean.color, Color.parseColor("#1FFFFFFF"))
        val layoutParams = view.layoutParams
        val count = favoriteTag.sex?.size ?: 0
        // Width is the screen minus 2×24dp padding and (count - 1) 12dp gaps, divided over count
        // chips. A 1080px screen at density 3 with 2 options gives (1080 - 144 - 36) / 2 = 450px.
        layoutParams.width = (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(24F) * 2 - (count - 1) * com.blankj.utilcode.util.SizeUtils.dp2px(12F)) / count
        view.layoutParams = layoutParams
        val imageView = view.findViewById<ImageView>(R.id.tag_image)
        if (imageView != null) {
            // The request is bound to the application context, so it follows the application's
            // lifecycle rather than the hosting screen's.
            Glide.with(HHOStoreApplication.instance).load(bean.image)
                .placeholder(host.genderMap.get(bean.code) ?: R.drawable.preferences_other).into(imageView)
        }
        (view.findViewById<View>(R.id.tag_title) as AppCompatTextView).text = bean.name
        (view.findViewById<View>(R.id.tag_title) as AppCompatTextView?)?.setTextColor(Color.parseColor("#CCFFFFFF"))
        return view
    }

    override fun onSelected(position: Int, view: View?) {
        if( view != null )  (view.findViewById<View>(R.id.tag_title) as TextView?)?.setTextColor(Color.parseColor("#1A1A1A"))
        super.onSelected(position, view)
    }

    override fun onUnselected(position: Int, view: View?) {
        if( view != null )  (view.findViewById<View>(R.id.tag_title) as TextView?)?.setTextColor(Color.parseColor("#CCFFFFFF"))
        super.onUnselected(position, view)
    }
}
