/*
 * Shows the default, custom and current device ids, and wires the confirm and reset buttons to
 * DeviceIdClickListener modes 0 and 1. updateDeviceIdText runs once at creation and runs again
 * from the listener after each write to the preference.
 */
package app.debug

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import env.DeviceInfo
import com.blankj.utilcode.util.SPUtils
import com.renlaro.android.commonbase.util.DeviceIdUtils
import com.renlaro.android.hhostore.R
import ui.fragment.ToolbarFragment

class DeviceIdFragment : ToolbarFragment {
    constructor() : super()
    constructor(activity: Activity, uri: Uri) : super(activity, uri, FLAG_NONE)

    private val viewCache = mutableMapOf<Int, View>()

    companion object {
        private const val FLAG_NONE = 0
    }

    override fun getLayoutId(): Int = R.layout.fragment_debug_device_id

    override fun getToolbarId(): Int = R.id.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setTitle("自定义DeviceId设置")
        rootView.findViewById<View>(R.id.ensure).setOnClickListener(DeviceIdClickListener(this, 0))
        rootView.findViewById<View>(R.id.reset).setOnClickListener(DeviceIdClickListener(this, 1))
        updateDeviceIdText()
    }

    /**
     * Reads three separate sources: DeviceIdUtils gives the default, the hho_device_id preference
     * gives the custom value (empty when unset or reset), and DeviceInfo gives the current one.
     * Each view is cast to TextView, so the layout must provide all three ids.
     */
    fun updateDeviceIdText() {
        (rootView.findViewById<View>(R.id.defaultId) as TextView).text = DeviceIdUtils.getDefaultDeviceId()
        (rootView.findViewById<View>(R.id.custom) as TextView).text =
            SPUtils.getInstance().getString("hho_device_id", "")
        (rootView.findViewById<View>(R.id.current) as TextView).text = DeviceInfo.deviceId
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }
}
