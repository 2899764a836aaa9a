/*
 * Callback that hides the given tip view by setting it to GONE when invoked.
 */
package app.home.ui

import android.view.View
import com.renlaro.android.hhostore.home.widget.PointProcessTipView

/**
 * action执行后，移除动画中的view
 */
class HideViewAction(private val view: PointProcessTipView) : () -> Unit {
    override fun invoke() {
        view.visibility = View.GONE
    }
}
