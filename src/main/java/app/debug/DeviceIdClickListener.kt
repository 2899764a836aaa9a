/*
 * Handles the two buttons of DeviceIdFragment. Mode 0 saves the editor's text as the custom id
 * under the hho_device_id preference key, and any other mode overwrites that key with an empty
 * string. Both paths then refresh the fragment's id labels and show a toast saying the process
 * must be restarted.
 */
package app.debug

import android.view.View
import android.widget.EditText
import android.widget.Toast
import env.DeviceInfo
import com.blankj.utilcode.util.SPUtils
import com.renlaro.android.hhostore.R

class DeviceIdClickListener(private val fragment: DeviceIdFragment, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val cache = fragment.rootView
                val id = R.id.editor
                val text = (cache.findViewById<View>(id) as EditText).text.toString()
                // Empty input is rejected before anything is stored, so saving never clears the
                // key; clearing is left to the other mode.
                if (text.isEmpty()) {
                    Toast.makeText(fragment.requireContext(), "内容为空", Toast.LENGTH_SHORT).show()
                    return
                }
                val now = DeviceInfo.deviceId
                SPUtils.getInstance().put("hho_device_id", text)
                fragment.updateDeviceIdText()
                Toast.makeText(fragment.requireContext(), "手动杀掉应用进程，重启生效", Toast.LENGTH_SHORT)
                    .show()
            }

            else -> {
                val deviceId = DeviceInfo.deviceId
                SPUtils.getInstance().put("hho_device_id", "")
                fragment.updateDeviceIdText()
                Toast.makeText(fragment.requireContext(), "手动杀掉应用进程，重启生效", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

}
