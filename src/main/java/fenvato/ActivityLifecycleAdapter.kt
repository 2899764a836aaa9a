/*
 * Subclasses override only the app-status callback they need; any callback they leave alone does
 * nothing.
 */
package fenvato

import android.app.Activity
import com.blankj.utilcode.util.Utils

/** Empty foreground and background callbacks. */
open class ActivityLifecycleAdapter : Utils.OnAppStatusChangedListener {
    override fun onForeground(activity: Activity?) {}

    override fun onBackground(activity: Activity?) {}
}
