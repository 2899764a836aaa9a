package env

import com.blankj.utilcode.util.SPUtils
import java.util.UUID

/**
 * The device id: the one stored under hho_device_id (the debug page can change or clear it), else a
 * new random one that is stored. Read once per process.
 */
object DeviceInfo {
    @JvmField
    val deviceId: String = SPUtils.getInstance().getString("hho_device_id").ifEmpty {
        UUID.randomUUID().toString().also { SPUtils.getInstance().put("hho_device_id", it) }
    }

    @JvmField
    val id: String = deviceId

    @JvmField
    val utdid: String = deviceId

    @JvmField
    val DEVICE_ID: String = deviceId

    @JvmStatic
    fun getDeviceId(): String = deviceId
}
