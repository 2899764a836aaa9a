package env

import com.blankj.utilcode.util.SPUtils
import com.renlaro.android.commonbase.util.DeviceIdUtils

/**
 * The device id: the custom one stored under hho_device_id (the debug page can change or clear it),
 * else the default device id. Read once per process.
 */
object DeviceInfo {
    @JvmField
    val deviceId: String = SPUtils.getInstance().getString("hho_device_id").ifEmpty { DeviceIdUtils.getDefaultDeviceId() }

    @JvmField
    val id: String = deviceId

    @JvmField
    val utdid: String = deviceId

    @JvmField
    val DEVICE_ID: String = deviceId

    @JvmStatic
    fun getDeviceId(): String = deviceId
}
