/*
 * Starts a remote-config fetch with the activity each time the app comes to the foreground; a null
 * activity or a move to the background does nothing.
 */
package remoteconfig

import android.app.Activity
import com.blankj.utilcode.util.Utils

/**
 * 监听 app 前后台切换，回到前台时拉取远程配置。
 */
class ForegroundListener : Utils.OnAppStatusChangedListener {

    override fun onForeground(activity: Activity?) {
        if (activity != null) RemoteConfigManager.fetch(activity)
    }

    override fun onBackground(activity: Activity?) {}
}
