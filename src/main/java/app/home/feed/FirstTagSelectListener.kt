/*
 * Sends every selection change on to host.refreshSelectedTags and ignores the selection set it is
 * given.
 */
package app.home.feed

import com.renlaro.android.hhostore.home.widget.TagFlowLayout.TagSelectListener

class FirstTagSelectListener(@JvmField val host: TagController) : TagSelectListener {
    override fun onSelected(selection: MutableSet<Int>?) {
        host.refreshSelectedTags()
    }
}
