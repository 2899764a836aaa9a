/*
 * Sends analytics records to an Aliyun SLS log producer. The shared instance from get2/getInstance
 * creates the producer client once, with on-disk persistence, and fills a base record with app and
 * device fields. Every public send method narrows down to sendLog, which places trackId and the
 * arg values under fixed keys and joins the extra args with ^. It then adds the network access
 * type, rechecked at most every 10 s, plus local time, user id and bucket id, and queues the
 * record. If client creation failed, every send returns null without sending.
 */
package app.tallara

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerResult
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.renlaro.android.hhostore.HHOStoreApplication
import com.renlaro.android.hhostore.config.RemoteConfigManager
import env.DeviceInfo
import env.EnvConfig
import session.AuthSession
import java.io.File
import java.util.Date
import kotlin.math.abs

class SlsLogger() {
    /**
     * Ignores its argument and runs the same initialisation as the primary constructor.
     */
    constructor(@Suppress("UNUSED_PARAMETER") marker: Any?) : this()

    private val moduleIdKey = "module_id"
    /**
     * This is the module id for every send path except sendSimple, which uses channelIdValue
     * instead.
     */
    private val moduleIdValue = "10000"
    val appIdValue = "10001"
    private val trackIdValue = "10004"
    private val channelIdValue = "10005"
    /**
     * Exposes the track and channel module ids to callers that go through sendLog directly.
     */
    @JvmField val commitStore = trackIdValue
    @JvmField val analyticsStore = channelIdValue

    private val arg1Key = "arg1"
    private val arg2Key = "arg2"
    private val arg3Key = "arg3"
    private val arg4Key = "arg4"
    private val arg5Key = "arg5"
    private val argsKey = "args"
    /**
     * Filled once in init. Its content is merged into each outgoing record inside sendLog.
     */
    private val baseLog: Log = Log()
    /**
     * Stays null when client setup in init throws. sendLog then skips everything after building
     * the fields and returns null.
     */
    private var producerClient: LogProducerClient? = null

    init {
        try {
            // Both Base64 values are decoded as UTF-8 and passed as the last two LogProducerConfig
            // arguments.
            val firstDecoded = String(Base64.decode("TFRBSTV0OWtoSFZ1MUtlZHdFeFdEY04x", Base64.DEFAULT), Charsets.UTF_8)
            val secondDecoded = String(Base64.decode("TEV5QmlyQm5FQ2xKNHVUeXBhN0tOOWt6M0s0anJ0", Base64.DEFAULT), Charsets.UTF_8)
            val config = LogProducerConfig(
                "https://ap-southeast-1.log.aliyuncs.com",// host，例如cn-hangzhou.log.aliyuncs.com
                "project-n-app-log",// project
                "logstore-n-app-log",// logstore
                firstDecoded,
                secondDecoded
            )
            // Records are buffered on disk with forced flush, in at most 10 files of 1024*1024 =
            // 1,048,576 bytes each, and at most 65536 queued records.
            config.setPersistent(1)
            // The path is filesDir followed by the platform separator and "log_data.dat".
            val x = HHOStoreApplication.instance.filesDir.toString() + "${String.format("%slog_data.dat", File.separator)}"
            config.setPersistentFilePath(x)
            config.setPersistentForceFlush(1)
            config.setPersistentMaxFileCount(10)
            config.setPersistentMaxFileSize(1024 * 1024)
            config.setPersistentMaxLogCount(65536)
            producerClient = LogProducerClient(config, null);
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // carrier stays "no_value" when the service is not a TelephonyManager or the operator name
        // is empty.
        val telephonyManager = HHOStoreApplication.instance.getSystemService(Context.TELEPHONY_SERVICE)
        var carrier = "no_value"
        if (telephonyManager is TelephonyManager) {
            carrier = if (!TextUtils.isEmpty(telephonyManager.networkOperatorName)) {
                telephonyManager.networkOperatorName
            } else {
                "no_value"
            }
        }
        baseLog.putContent("carrier", carrier)
        baseLog.putContent("app_id", appIdValue)
        baseLog.putContent("app_name", "ShopApp")
        baseLog.putContent("app_version", "1.6.73")
        baseLog.putContent("build_id", "PIS484310676379213824")
        baseLog.putContent("commit_id", "5271876")
        baseLog.putContent("channel", "googleplay")
        baseLog.putContent("brand", Build.BRAND)
        baseLog.putContent("device_model", Build.MODEL)
        baseLog.putContent("resolution", "" + ScreenUtils.getScreenWidth() + "x" + ScreenUtils.getScreenHeight())
        baseLog.putContent("os", "Android")//操作系统
        baseLog.putContent("os_version", Build.VERSION.RELEASE)//操作系统版本
        baseLog.putContent("utdid", DeviceInfo.utdid)
        // "online" when EnvConfig.environment equals "online", otherwise "pre" when isPre() is
        // true, otherwise "daily".
        baseLog.putContent("enviroment", if ("online" == EnvConfig.environment) "online" else if (EnvConfig.isPre()) "pre" else "daily")
    }

    fun sendMapEvent(trackId: String?, arg1: String? , arg2: String?, logMap: Map<String, Any?>?): LogProducerResult? {
        // sendMap turns the map into key=value args before calling sendLog.
        return sendMap(moduleIdValue, trackId, arg1, arg2, null, null, logMap)
    }

    fun sendEvent(trackId: String?, arg1: String?, arg2: String?, vararg args: String?): LogProducerResult? {
        return sendLog(moduleIdValue, trackId, arg1, arg2, null, null, *args)
    }

    fun sendEventWithSteps(trackId: String?, arg1: String?, arg2: String?, arg4: String?, arg5: String?, vararg args: String?): LogProducerResult? {
        return sendLog(moduleIdValue, trackId, arg1, arg2, arg4, arg5, *args)
    }

    fun sendMapWithSteps(trackId: String?, arg1: String?, arg2: String?, arg4: String?, arg5: String?, logMap: Map<String, Any?>?): LogProducerResult? {
        return sendMap(moduleIdValue, trackId, arg1, arg2, arg4, arg5, logMap)
    }
    /**
     * Uses channelIdValue as the module id and forwards only trackId and args to sendLog.
     */
    fun sendSimple(trackId: String?, arg1: String?, arg2: String?, arg4: String?, arg5: String?, vararg args: String?): LogProducerResult? {
        return sendLog(channelIdValue, trackId, null, null, null, null, *args)
    }

    /**
     * This and the aliases below each forward their arguments unchanged to sendEvent,
     * sendMapEvent, sendEventWithSteps or sendMapWithSteps.
     */
    fun logEvent(trackId: String?, arg1: String?, arg2: String?, vararg args: String?) = sendEvent(trackId, arg1, arg2, *args)

    fun logEvent(trackId: String?, arg1: String?, arg2: String?, logMap: Map<String, Any?>?) = sendMapEvent(trackId, arg1, arg2, logMap)

    fun record(trackId: String?, arg1: String?, arg2: String?, vararg args: String?) = sendEvent(trackId, arg1, arg2, *args)

    fun logIt(trackId: String?, arg1: String?, arg2: String?, vararg args: String?) = sendEvent(trackId, arg1, arg2, *args)

    fun sendEventWithParams(trackId: String?, arg1: String?, arg2: String?, logMap: Map<String, Any?>?) = sendMapEvent(trackId, arg1, arg2, logMap)

    fun logTrace(trackId: String?, arg1: String?, arg2: String?, arg4: String?, arg5: String?, vararg args: String?) = sendEventWithSteps(trackId, arg1, arg2, arg4, arg5, *args)

    fun sendEventWithExtras(trackId: String?, arg1: String?, arg2: String?, arg4: String?, arg5: String?, vararg args: String?) = sendEventWithSteps(trackId, arg1, arg2, arg4, arg5, *args)

    fun trackEvent(trackId: String?, arg1: String?, arg2: String?, arg4: String?, arg5: String?, logMap: Map<String, Any?>?) = sendMapWithSteps(trackId, arg1, arg2, arg4, arg5, logMap)

    fun logResult(trackId: String?, arg1: String?, arg2: String?, vararg args: String?) = sendEvent(trackId, arg1, arg2, *args)

    fun logAction(trackId: String?, arg1: String?, arg2: String?, vararg args: String?) = sendEvent(trackId, arg1, arg2, *args)

    fun track(trackId: String?, arg1: String?, arg2: String?, vararg args: String?) = sendEvent(trackId, arg1, arg2, *args)

    private fun sendMap(moduleId: String, trackId: String?, arg1: String?, arg2: String?, arg4: String?, arg5: String?, logMap: Map<String, Any?>?): LogProducerResult? {
        if (logMap != null) {
            // Each entry becomes "key=value" in map iteration order. A null value prints as
            // "null", so {a=1, b=null} gives args "a=1^b=null".
            var i = 0
            val args = arrayOfNulls<String>(logMap.size)
            for ((key, value) in logMap) {
                args[i] = "$key=$value"
                i++
            }
            return sendLog(moduleId, trackId, arg1, arg2, arg4, arg5, *args)
        } else {
            // A null map sends no args field at all.
            return sendLog(moduleId, trackId, arg1, arg2, arg4, arg5)
        }
    }

    /**
     * <pre>
     * moduleId: 使用常量xxxValue或常量xxx
     * trackId: 埋点追踪Id，写入arg1
     * arg1, arg2: 写入arg2、arg3；arg4, arg5: 写入arg4、arg5
     * args: 参数args，String数组，用`^`拼接后写入args
     * </pre>
     */
    fun sendLog(moduleId: String, trackId: String?, arg1: String?, arg2: String?, arg4: String?, arg5: String?, vararg args: String?): LogProducerResult? {
        // A fresh Log is built per call, so per-call fields never leak between events.
        val log = Log()
        log.putContent(moduleIdKey, moduleId)// 必传
        // Null or empty values are skipped, leaving that key out of the record rather than storing
        // an empty string.
        if (!TextUtils.isEmpty(trackId)) {
            log.putContent(arg1Key, trackId)
        }
        if (!TextUtils.isEmpty(arg1)) {
            log.putContent(arg2Key, arg1)
        }
        if (!TextUtils.isEmpty(arg2)) {
            log.putContent(arg3Key, arg2)
        }
        if (!TextUtils.isEmpty(arg4)) {
            log.putContent(arg4Key, arg4)
        }
        if (!TextUtils.isEmpty(arg5)) {
            log.putContent(arg5Key, arg5)
        }
        // Null entries are skipped, and "^" follows an entry whenever its index is not the last
        // one. For example, ["a", null, "b"] gives "a^b".
        if (args.isNotEmpty()) {
            val sb = StringBuilder()
            for (i in args.indices) {
                val arg = args[i]
                if (arg != null) {
                    sb.append(arg)
                    if (i != args.size - 1) sb.append("^")
                }
            }
            // The args key is written whenever any args were passed, even if every entry was null
            // and the joined text is "".
            log.putContent(argsKey, sb.toString())
        }

        var result: LogProducerResult? = null
        if (producerClient != null) {
            val contentMap = log.getContent()
            // The base device and app fields are added to the content map taken from this record.
            contentMap.putAll(baseLog.getContent())
            // The access type is cached and recomputed only when more than 10 000 ms have passed
            // since the last check. Because lastAccessCheck starts at 0, the first send always
            // computes it. abs() also triggers a recheck if the clock moved backwards.
            if (abs(System.currentTimeMillis() - lastAccessCheck) > 10 * 1000) {
                lastAccessCheck = System.currentTimeMillis()
                var ifWifiConnected = false
                val connect = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                if (connect != null) {
                    // This looks at the ETHERNET network, and connected or connecting there leads
                    // to netType 1.
                    val activeNetInfo = connect.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)
                    if (activeNetInfo != null) {
                        val nStatus = activeNetInfo.state
                        if (nStatus != null) {
                            ifWifiConnected = nStatus == NetworkInfo.State.CONNECTED || nStatus == NetworkInfo.State.CONNECTING
                        }
                    }
                }
                // 网络类型码：6=2G, 5=3G, 4=4G, 3=5G, 2=Wi-Fi, 8=不可达, 其它(以太网为1)=未知
                var netType = 8
                if (!ifWifiConnected) {
                    val connect = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                    if (connect != null) {
                        val activeNetInfo = connect.getActiveNetworkInfo()
                        // No active network, or one that is not available, keeps code 8, which
                        // maps to "UNREACHABLE".
                        if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
                            netType = 8
                        } else {
                            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                                netType = 2
                            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                // Mobile subtypes are grouped into generations. IWLAN is counted
                                // with LTE as 4G.
                                when (activeNetInfo.getSubtype()) {
                                    TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> {
                                        netType = 6
                                    }
                                    TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_TD_SCDMA, TelephonyManager.NETWORK_TYPE_UMTS -> {
                                        netType = 5
                                    }
                                    TelephonyManager.NETWORK_TYPE_IWLAN, TelephonyManager.NETWORK_TYPE_LTE -> {
                                        netType = 4
                                    }
                                    TelephonyManager.NETWORK_TYPE_NR -> {
                                        netType = 3
                                    }
                                    else -> {
                                        // Unlisted subtypes count as 3G only when the subtype name
                                        // equals TD-SCDMA, WCDMA or CDMA2000, ignoring case.
                                        // Otherwise they get 7, which maps to "UNKNOWN".
                                        netType = if (activeNetInfo.getSubtypeName().equals("TD-SCDMA", true) || activeNetInfo.getSubtypeName().equals("WCDMA", true) || activeNetInfo.getSubtypeName().equals("CDMA2000", true)) {
                                            5
                                        } else {
                                            7
                                        }
                                    }
                                }
                            } else {
                                // Active networks that are neither Wi-Fi nor mobile get 7, which
                                // maps to "UNKNOWN".
                                netType = 7
                            }
                        }
                    }
                } else {
                    netType = 1
                }
                // Codes 1 (ethernet) and 7 have no case of their own and fall through to
                // "UNKNOWN".
                accessType = when(netType) {
                    6 -> "2G"
                    5 -> "3G"
                    4 -> "4G"
                    3 -> "5G"
                    2 -> "Wi-Fi"
                    8 -> "UNREACHABLE"
                    else -> "UNKNOWN"
                }
            }
            // Records sent within 10 s of a check reuse the cached accessType, so it may lag a
            // network change by up to that long.
            log.putContent("access", accessType)
            val currentTimeMillis = System.currentTimeMillis()
            // local_time is a local date-time with milliseconds. local_timestamp holds the same
            // instant as epoch milliseconds in string form.
            val formattedDate = TimeUtils.date2String(Date(currentTimeMillis), "yyyy-MM-dd HH:mm:ss.SSS")
            log.putContent("local_time", formattedDate)
            log.putContent("local_timestamp", "" + currentTimeMillis)
            val uid = AuthSession.getUid2()
            // user_id is added only for a non-empty uid, and bucket_id only when it is non-null.
            if (!TextUtils.isEmpty(uid)) {
                log.putContent("user_id", uid)
            }
            val bucketId = RemoteConfigManager.getInstance().bucketId
            bucketId?.let {
                log.putContent("bucket_id", it)
            }
            // Returns the producer's addLog result. It is null only when there is no client.
            result = producerClient!!.addLog(log)
        }
        return result
    }

    /**
     * Both fields are shared by every sendLog call on this instance and are updated only inside
     * the 10 s check above.
     */
    private var lastAccessCheck: Long = 0
    private var accessType: String? = null

    companion object {
        /**
         * Double-checked locking: the volatile field is tested outside and then inside a lock on
         * the class object. This way concurrent first calls still create only one logger.
         */
        @Volatile
        @JvmField
        var instance: SlsLogger? = null

        /**
         * Delegates to get2, so both accessors return the same instance.
         */
        @JvmStatic
        fun getInstance(): SlsLogger {
            return get2()
        }

        @JvmStatic
        fun get2(): SlsLogger {
            if (instance == null) {
                synchronized(SlsLogger::class.java) {
                    if (instance == null) {
                        instance = SlsLogger()
                    }
                }
            }
            return instance!!
        }
    }

}
