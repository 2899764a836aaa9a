package app.home.feed

import com.renlaro.android.hhostore.home.widget.TagFlowLayout.TagSelectListener

/**
 * Ignores which tags are selected; the host recomputes its selection state itself.
 */
class FirstTagSelectListener(@JvmField val host: TagSelectionHost) : TagSelectListener {
    override fun onSelectionChanged(selection: MutableSet<Int>?) {
        host.refreshSelection()
    }
}
