/*
 * Like the other tag listeners, it calls host.refreshSelectedTags and ignores the selection passed
 * in.
 */
package app.home.feed

import com.renlaro.android.hhostore.home.widget.TagFlowLayout.TagSelectListener

class SecondTagSelectListener(@JvmField val host: TagController) : TagSelectListener {
    override fun onSelected(selection: MutableSet<Int>?) {
        host.refreshSelectedTags()
    }
}
