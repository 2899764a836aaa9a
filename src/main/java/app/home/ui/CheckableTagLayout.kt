/*
 * FrameLayout that implements Checkable: setting or toggling the flag refreshes drawable state,
 * which then includes state_checked so selectors can style the tag view, its first child.
 */
package app.home.ui

import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout

class CheckableTagLayout(context: Context) : FrameLayout(context, null, 0, 0), Checkable {
    private var checked: Boolean = false
    private val checkedState = intArrayOf(android.R.attr.state_checked)
    override fun toggle() {
        isChecked = !isChecked
    }

    override fun setChecked(checked: Boolean) {
        // Only a real change triggers a drawable-state refresh.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }

    }

    override fun isChecked(): Boolean {
        return checked
    }


    override fun onCreateDrawableState(extraSpace: Int): IntArray? {
        // One extra slot is reserved so that state_checked can be merged into the array without
        // running out of room.
        val drawableState: IntArray? = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, checkedState)
        }
        return drawableState
    }

    val tagView: View?
        get() = getChildAt(0)

}
