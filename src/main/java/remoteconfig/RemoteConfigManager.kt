/*
 * Wraps Firebase Remote Config: fetch activates values, and getValue reads them through a
 * per-process cache. The first fetch clears the cache, applies DefaultSettings and registers
 * ForegroundListener, which calls fetch on every return to the foreground. This object never sets
 * fetchStarted back to false, so those later calls return before fetching. String values pass an
 * optional condition check in isEligible before use.
 */
package remoteconfig

import android.app.Activity
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.renlaro.android.hhostore.remoteconfig.RemoteConfigBean
import app.home.callback.FeedCallbacks
import app.home.callback.HomeCallbacks
import app.tallara.SlsLogger
import session.AuthSession

/**
 * 封装 Firebase RemoteConfig：拉取并激活配置，按 key 读取并缓存配置值。
 */
object RemoteConfigManager {

    private var initialized = false
    @JvmField
    var fetchStarted = false

    /** 单次启动内的 key（及读取类型）→ value 缓存 */
    @JvmField
    val configCache = HashMap<String, Any?>()

    @Suppress("UNCHECKED_CAST")
    fun <T> parseConfig(key: String, clazz: Class<T>): T? {
        val json = getValue(key, "")
        if (json.isEmpty()) return null
        return GsonUtils.fromJson(json, clazz)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = getValue(key, defaultValue)


    fun fetch(activity: Activity) {
        if (!initialized) {
            configCache.clear()
            Firebase.remoteConfig.setConfigSettingsAsync(remoteConfigSettings(DefaultSettings))
            AppUtils.registerAppStatusChangedListener(ForegroundListener())
            initialized = true
        }

        if (fetchStarted) return
        fetchStarted = true

        Log.i("RemoteConfig", "fetchAndActivate start,from ${activity.localClassName}")
        // The completion listener is bound to the activity, so Tasks drops it when that activity
        // stops.
        Firebase.remoteConfig
            .fetchAndActivate()
            .addOnFailureListener(FeedCallbacks.REMOTE_FAIL_CALLBACK)
            .addOnCompleteListener(
                activity, HomeCallbacks.REMOTE_CONFIG_CALLBACK::onComplete
            )
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(key: String, defaultValue: T): T {
        val source: String
        val value: T

        // The cache key is the key string plus the default's Class text: "ads" read with false
        // gives "adsclass java.lang.Boolean", and a null default gives "adsnull". The same key
        // read as two types is cached separately.
        val cachedValue = configCache[key + defaultValue?.javaClass]
        if (cachedValue != null) {
            source = "configMap"
            value = cachedValue as T
        } else {
            val remoteConfig = Firebase.remoteConfig
            val strFirebaseValue = remoteConfig.getValue(key)
            val firebaseSource = strFirebaseValue.source

            // A static source means there is neither a fetched value nor an in-app default; the
            // miss is logged, and the caller's default is returned and cached.
            if (firebaseSource == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
                val logcat1 = SlsLogger.getInstance()
                logcat1.sendEventWithSteps("remote_config", "keyNotFound", key, null, null)
            }

            if (firebaseSource == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
                source = "defaultValue"
                value = defaultValue
            } else {
                when (defaultValue) {
                    is Boolean -> {
                        source = "remoteValue"
                        value = Firebase.remoteConfig.getBoolean(key) as T
                    }

                    is String -> {
                        val strConfigValue = Firebase.remoteConfig.getValue(key).asString()
                        // Starts as the raw string. It stays raw when the text parses into a bean
                        // that has no condition, and when parsing throws, in which case the
                        // exception is printed.
                        var cachedValue: String? = strConfigValue
                        try {
                            val remoteConfigBean = GsonUtils.fromJson(
                                strConfigValue,
                                RemoteConfigBean::class.java
                            )
                            // 带 condition 的配置：仅在满足条件时使用 configValue，否则为 null
                            if (remoteConfigBean != null && remoteConfigBean.condition != null) {
                                var abTestValue: String? = null
                                // When eligible, the JSON of configValue replaces the raw string
                                // and a bucket event is logged; otherwise the result is null,
                                // which makes the caller's default apply.
                                if (isEligible(remoteConfigBean.condition)) {
                                    val conditionValue = remoteConfigBean.condition.get(key)
                                    abTestValue =
                                        GsonUtils.toJson(remoteConfigBean.configValue)
                                    val logcat = SlsLogger.getInstance()
                                    logcat.sendEventWithSteps(
                                        "hho_-_ab-_-test_-_bucket",
                                        key,
                                        "{$key:$conditionValue}",
                                        abTestValue,
                                        null,
                                        *arrayOf<String?>(null)
                                    )
                                }
                                cachedValue = abTestValue
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (cachedValue == null) {
                            source = "defaultValue"
                            value = defaultValue
                        } else {
                            source = "remoteValue"
                            value = cachedValue as T
                        }
                    }

                    is Long -> {
                        source = "remoteValue"
                        value = Firebase.remoteConfig.getLong(key) as T
                    }

                    is Double -> {
                        source = "remoteValue"
                        value =
                            Firebase.remoteConfig.getDouble(key) as T
                    }

                    else -> {
                        source = "remoteValue"
                        value = Firebase.remoteConfig.getValue(key) as T
                    }
                }
            }
        }

        Log.i("RemoteConfig", "key:$key,source:$source,value :$value")

        // Null values are not cached, so the next call queries Firebase again; any non-null value,
        // even a returned default, is served from the cache from then on.
        if (value == null) {
            Log.i("RemoteConfig", "key:$key,source:$source,value is null")
            return defaultValue
        } else {
            configCache.put(key + defaultValue?.javaClass, value)
            return value
        }
    }


    /**
     * Only the first recognized key present is checked, in the order new_install_ts,
     * effective_max_installation_time, meta_fields_bool_key, and the result is true when none is
     * present. A key holding the wrong type falls through to the next check.
     */
    fun isEligible(condition: Map<String, Any>):Boolean {
        val newInstallTs = condition["new_install_ts"]
        if (newInstallTs != null && newInstallTs is Number) {
            // The stored first-install time defaults to -1. new_install_ts 100 with a stored time
            // of 250 is eligible, but with nothing stored 100 < -1 fails.
            val installTs = SPUtils.getInstance().getLong("hho_first_install_time", -1L)
            return 1L.compareTo(newInstallTs.toLong()) <= 0 && newInstallTs.toLong() < installTs
        }

        val maxInstallTs = condition["effective_max_installation_time"]
        if (maxInstallTs != null && maxInstallTs is Number) {
            val installTs = SPUtils.getInstance().getLong("hho_first_install_time", -1L)
            // A maximum of 500 with a stored time of 300 gives true; a maximum of 0 gives false.
            return (maxInstallTs as Number).toInt() > 0 && (installTs < (maxInstallTs as Number).toLong())
        }

        val metaKey = condition["meta_fields_bool_key"]
        if (metaKey != null && metaKey is String) {
            // An empty key, a logged-out session or a metadata value other than true all give
            // false.
            if (metaKey.length > 0) {
                if (AuthSession.isLoggedIn) {
                    return AuthSession.metadata.get(metaKey) == true
                }
            }
            return false
        }

        return true
    }



}
