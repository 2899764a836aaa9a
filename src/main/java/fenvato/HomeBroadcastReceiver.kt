package fenvato

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.points.ShowTodayCompleteDialog
import com.renlaro.android.hhostore.home.fragment.FeedsContainerFragment

/**
 * Home broadcasts seen by the feeds container: the message badge count, login changes, which
 * decide whether the visitor preference header shows, and today's point goal reached.
 */
class HomeBroadcastReceiver(val fragment: FeedsContainerFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "home_update_badge" -> if ("message" == intent.getStringExtra("type")) {
                fragment.itemCount.value = intent.getIntExtra("number", 0)
            }
            "login_success", "login_out", "home_logout" -> {
                fragment.bindPrefTag()
                // A 401's logout is still pending: asking with the refused token again would answer 401 again.
                if ("home_logout" != intent.action) HomeStartupTask(fragment, 1).run()
            }
            "today_point_activity_success" -> ShowTodayCompleteDialog(fragment.hostActivity).invoke()
        }
    }
}
