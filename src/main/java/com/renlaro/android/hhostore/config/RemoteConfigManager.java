/*
 * Holds the remote configuration for each logged-in user and serves typed values from it.
 * fetchRemoteConfig requests the config, writes its JSON to a per-user SharedPreferences file and
 * publishes it through a LiveData kept per uid. getConfigLiveData rebuilds that LiveData from the
 * stored JSON when memory holds none. getString, getFloat and getLong read one key from the
 * current LiveData value and, when checkCache is true, remember the answer per uid and key in
 * valueCache, so later cached reads keep returning it even after a newer fetch. Every lookup is
 * scoped to the current session uid, and an empty uid yields the default.
 */
package com.renlaro.android.hhostore.config;

import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cache.CachedValue;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.renlaro.android.hhostore.config.IConfigService.ConfigResult;

import env.DeviceInfo;

import io.reactivex.disposables.Disposable;

import service.locator.ServiceLocator;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.tallara.SlsLogger;

import io.reactivex.Observer;

import io.reactivex.schedulers.Schedulers;

import session.AuthSession;

import java.util.concurrent.ConcurrentHashMap;

public class RemoteConfigManager {

    /**
     * One LiveData per uid. It is created from stored JSON or from the first fetch result, and
     * later fetches update the same object so its observers are notified.
     */
    public final ConcurrentHashMap<String, MutableLiveData<ConfigResult>> liveDataCache = new ConcurrentHashMap<>();
    /**
     * Maps uid to a map of key and resolved value, boxed as String, Float or Long by the getter
     * that stored it. Reading the same key through a getter of another type fails the cast, which
     * is caught, and the value is recomputed and overwritten.
     */
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, Object>> valueCache = new ConcurrentHashMap<>();

    /**
     * A fetch calls notify on this monitor when it ends with an error or completes.
     */
    public final Object lock = new Object();


    public static volatile RemoteConfigManager instance = null;

    /**
     * Double-checked locking: volatile on instance makes the fully built object visible to threads
     * that skip the synchronized block.
     */
    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }


    public String getBucketId() {
        final ConfigResult result = getConfigLiveData().getValue();
        if (result != null) {
            return result.bucketId;
        }
        return null;
    }

    /**
     * With checkCache set, the first answer sticks. For example, if the key is absent and the
     * default is "x", then "x" is cached and returned, and later cached calls still return "x"
     * after a fetch adds the key.
     */
    public String getString(final String key, final String defaultValue, boolean checkCache) {
        final String uid = AuthSession.INSTANCE.getUid2();
        if (TextUtils.isEmpty(uid)) {
            return defaultValue;
        }
        if (checkCache) {
            try {
                final CachedValue<Boolean, Object> cachedValue = getCachedValue(uid, key);
                if (cachedValue.first) {
                    return (String) cachedValue.second;
                }
            } catch (Throwable ignored) {
            }
        }
        String finalValue = defaultValue;
        ConfigResult result = getConfigLiveData().getValue();
        JsonElement jsonValue = null;
        if (result != null) {
            jsonValue = getJsonValue(result, key);
        }
        if (jsonValue != null) {
            try {
                // getAsString throws for JSON objects, arrays and JSON null, and the catch then
                // keeps the default.
                finalValue = jsonValue.getAsString();
            } catch (Throwable ignored) {
            }
        }
        if (checkCache) {
            cacheValue(uid, key, finalValue);
        }
        return finalValue;
    }

    /**
     * Same flow as getString, but the JSON value is read with getAsFloat, so a non-numeric string
     * falls back to the default.
     */
    public float getFloat(final String key, final float defaultValue, boolean checkCache) {
        final String uid = AuthSession.INSTANCE.getUid2();
        if (TextUtils.isEmpty(uid)) {
            return defaultValue;
        }
        if (checkCache) {
            try {
                final CachedValue<Boolean, Object> cachedValue = getCachedValue(uid, key);
                if (cachedValue.first) {
                    return (Float) cachedValue.second;
                }
            } catch (Throwable ignored) {
            }
        }
        float finalValue = defaultValue;
        ConfigResult result = getConfigLiveData().getValue();
        JsonElement jsonValue = null;
        if (result != null) {
            jsonValue = getJsonValue(result, key);
        }
        if (jsonValue != null) {
            try {
                finalValue = jsonValue.getAsFloat();
            } catch (Throwable ignored) {
            }
        }
        if (checkCache) {
            cacheValue(uid, key, finalValue);
        }
        return finalValue;
    }

    /**
     * Same flow as getString, using getAsLong. If parsing fails, the default is returned and, with
     * checkCache set, cached.
     */
    public long getLong(final String key, final long defaultValue, boolean checkCache) {
        final String uid = AuthSession.INSTANCE.getUid2();
        if (TextUtils.isEmpty(uid)) {
            return defaultValue;
        }
        if (checkCache) {
            try {
                final CachedValue<Boolean, Object> cachedValue = getCachedValue(uid, key);
                if (cachedValue.first) {
                    return (Long) cachedValue.second;
                }
            } catch (Throwable ignored) {
            }
        }
        long finalValue = defaultValue;
        ConfigResult result = getConfigLiveData().getValue();
        JsonElement jsonValue = null;
        if (result != null) {
            jsonValue = getJsonValue(result, key);
        }
        if (jsonValue != null) {
            try {
                finalValue = jsonValue.getAsLong();
            } catch (Throwable ignored) {
            }
        }
        if (checkCache) {
            cacheValue(uid, key, finalValue);
        }
        return finalValue;
    }

    /**
     * Returns null when data is null or the key is missing. A key present with a JSON null comes
     * back as JsonNull, and the getters' getAs calls then throw and keep the default.
     */
    public final JsonElement getJsonValue(ConfigResult result, final String key) {
        JsonElement jsonValue = null;
        if (result.data != null) {
            try {
                jsonValue = result.data.get(key);
            } catch (Throwable ignored) {
            }
        }
        return jsonValue;
    }

    /**
     * With no uid, no stored JSON or unparsable JSON, a new LiveData is returned that nothing else
     * holds, so a later fetch does not update it. A fetch creates its own cached entry instead.
     */
    public LiveData<ConfigResult> getConfigLiveData() {
        final String uid = AuthSession.INSTANCE.getUid2();
        if (TextUtils.isEmpty(uid)) {
            return new MutableLiveData<>();
        }

        if (liveDataCache.containsKey(uid)) {
            return liveDataCache.get(uid);
        }

        // The file name embeds the uid, so uid 42 reads "user_42_config_v2" and each account keeps
        // its own stored config.
        final SPUtils sp = SPUtils.getInstance("user_" + uid + "_config_v2");
        final String configJson = sp.getString("json");
        if (TextUtils.isEmpty(configJson)) {
            return new MutableLiveData<>();
        } else {
            try {
                final ConfigResult result = GsonUtils.fromJson(configJson, ConfigResult.class);
                final MutableLiveData<ConfigResult> liveData = new MutableLiveData<>(result);
                liveDataCache.put(uid, liveData);
                return liveData;
            } catch (Exception e) {
                e.printStackTrace();
                return new MutableLiveData<>();
            }
        }
    }


    /**
     * The Boolean in first marks a hit separately from the value, because a cached value can
     * itself be null, for example getString with a null default.
     */
    public final CachedValue<Boolean, Object> getCachedValue(String uid, String key) {
        final ConcurrentHashMap<String, Object> map = valueCache.get(uid);
        if (map != null && map.containsKey(key)) {
            return new CachedValue<>(true, map.get(key));
        }
        return new CachedValue<>(false, null);
    }

    public final void cacheValue(String uid, String key, Object value) {
        ConcurrentHashMap<String, Object> map = valueCache.get(uid);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            valueCache.put(uid, map);
        }
        map.put(key, value);
    }


    /**
     * isMainThread only selects the scheduler the request is subscribed on. The uid is captured
     * now, so the reply is stored under this uid even if the session changes before it arrives.
     */
    public void fetchRemoteConfig(boolean isMainThread) {
        if (!AuthSession.INSTANCE.isLoggedIn()) {
            return;
        }
        final String uid = AuthSession.INSTANCE.getUid2();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // The query sends the uid, the device id, the platform "ANDROID", the OS release, a fixed
        // app version string and debug false.
        ServiceLocator.current().getService(IConfigService.class)
                .fetchConfig(uid, DeviceInfo.deviceId, "ANDROID", Build.VERSION.RELEASE, "1.6.73", false)
                .subscribeOn(isMainThread ? AndroidSchedulers.mainThread() : Schedulers.io())
                .subscribe(new Observer<IConfigService.ConfigResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(IConfigService.ConfigResult result) {
                        // SLS日志记录
                        final String config = GsonUtils.toJson(result);
                        SlsLogger.getInstance().sendEvent("alert_remote_config", null, null, config);

                        // Firebase Analytics日志记录
                        FirebaseAnalytics.getInstance(Utils.getApp()).setUserProperty("bucket_id", result.bucketId);

                        final SPUtils sp = SPUtils.getInstance("user_" + uid + "_config_v2");
                        sp.put("json", config);

                        // The first reply for a uid creates the LiveData with its value. Later
                        // replies update the existing object; setValue is only allowed on the main
                        // thread, so other threads use postValue.
                        if (!liveDataCache.containsKey(uid)) {
                            final MutableLiveData<ConfigResult> liveData = new MutableLiveData<>(result);
                            liveDataCache.put(uid, liveData);
                        } else {
                            final boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
                            if (isMainThread) {
                                liveDataCache.get(uid).setValue(result);
                            } else {
                                liveDataCache.get(uid).postValue(result);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // notify must be called while holding the monitor, and it wakes at most
                        // one thread waiting on lock.
                        synchronized (lock) {
                            lock.notify();
                        }
                    }

                    @Override
                    public void onComplete() {
                        synchronized (lock) {
                            lock.notify();
                        }
                    }
                });
    }
}
