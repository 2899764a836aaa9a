/*
 * Routes two broadcast actions into HomeTabFragment: one re-fetches the cart count, and the other
 * pushes a badge value straight into the fragment's binding, picked by the "type" extra.
 */
package fenvato

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils

class CartBadgeReceiver(val homeFragment: HomeTabFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if ("home_update_cart" == intent.action) {
            homeFragment.refreshCartCount()
        } else if ("home_update_badge" == intent.action) {
            val type = intent.getStringExtra("type")
            // A missing "number" extra becomes 0, and a null binding turns the badge updates below
            // into no-ops.
            val num = intent.getIntExtra("number", 0)
            val text = intent.getStringExtra("text")
            if ("cart" == type) {
                homeFragment.binding?.setCount(num)
            } else if ("mine" == type) {
                homeFragment.binding?.setStatus(num)
                homeFragment.binding?.setName(text)
                // Null counts as empty here, so a mine badge that arrives without text sets the
                // persisted new flag.
                if (TextUtils.isEmpty(text)) {
                    SPUtils.getInstance().put("home_tab_mine_new_flag", true)
                }
            }
        }
    }
}
