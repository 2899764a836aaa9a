/*
 * A fragment that asks the user about notification permission. onCreate inflates the layout and
 * wires its buttons, and onCreateView hands that same view back. Each time the page is shown, it
 * reports whether notifications are enabled to the event bridge.
 */
package fenvato

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.fragment.BaseFragment
import app.ui.actions.MultiClickListener
import bridge.EventBridge
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.SPUtils
import com.renlaro.android.hhostore.R

class NotificationPermissionFragment : BaseFragment {

    var rootView: View? = null
    val cachedViews: MutableMap<Int, View> = LinkedHashMap<Int, View>()

    constructor() : super()

    constructor(activity: Activity, uri: Uri?) : super(activity, uri, 0)

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Runs each time the page is shown, so a permission change made in system settings is reported
     * on the next showing.
     */
    override fun onPageShown() {
        if (NotificationUtils.areNotificationsEnabled()) {
            // Only the enabled branch sets userVisible.
            userVisible = true
            try {
                EventBridge.getInstance()
                    .sendEvent(" /pages/notification#permission", "enabled", "{}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                EventBridge.getInstance()
                    .sendEvent(" /pages/notification#permission", "disabled", "{}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view is inflated here, not in onCreateView, with no parent, so the buttons are wired
        // before any view is requested.
        rootView = View.inflate(hostActivity, R.layout.fragment_notification, null)
        if (this.rootView != null) {
            val openNotification: View? = rootView!!.findViewById<View?>(R.id.home_notification_open)
            openNotification?.setOnClickListener(
                NotificationSettingClickListener(
                    this,
                    0
                )
            )
        }

        if (this.rootView != null) {
            val okButton: View? = rootView!!.findViewById<View?>(R.id.home_notification_skip)
            okButton?.setOnClickListener(
                NotificationSettingClickListener(
                    this,
                    1
                )
            )
        }

        // Records in shared preferences that this fragment has been created at least once.
        SPUtils.getInstance().put("notification_fragment_showed", true)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Giving the root a click listener makes it clickable, so taps on blank areas are consumed
        // instead of reaching views beneath it.
        this.rootView?.setOnClickListener(EmptyClickListener.INSTANCE)
        return this.rootView
    }


    public override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached child views so they do not outlive the view hierarchy that owns them.
        cachedViews.clear()
    }

}
