/*
 * Each selection change only triggers host.refreshSelectedTags. The given selection set is not
 * read.
 */
package app.home.feed

import com.renlaro.android.hhostore.home.widget.TagFlowLayout.TagSelectListener

class ThirdTagSelectListener(@JvmField val host: TagController) : TagSelectListener {
    override fun onSelected(selection: MutableSet<Int>?) {
        host.refreshSelectedTags()
    }
}
