// Stands in for Firebase Remote Config (firebase-config is not served here): fetchAndActivate asks the local
// server named by the system property hhostore.baseUrl (path firebase/remoteconfig/fetch) for its entries and
// activates them; without that server a fetch fails and every key keeps its static default.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Unlike Firebase Remote Config, activated entries live only in the in-memory active map and are
 * never saved, so each new process reads static values until a fetch succeeds.
 */
public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        thread.setDaemon(true);
        return thread;
    });

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private volatile Map<String, String> active = Collections.emptyMap();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are stored but never read, so unlike the library no minimum fetch interval
        // throttles fetchAndActivate, and each call sends a new request.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** True when the fetched entries differ from the active ones, which they then replace. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(EXECUTOR, () -> {
            String base = System.getProperty("hhostore.baseUrl");
            if (base == null || base.trim().isEmpty()) {
                throw new FirebaseRemoteConfigClientException("Remote Config has no backend here", null);
            }
            Request request = new Request.Builder().url(base.trim().replaceAll("/+$", "") + "/firebase/remoteconfig/fetch").build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new FirebaseRemoteConfigClientException("Fetch failed: HTTP " + response.code(), null);
                }
                JSONObject entries = new JSONObject(response.body().string()).optJSONObject("entries");
                Map<String, String> fetched = new HashMap<>();
                if (entries != null) {
                    for (java.util.Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        fetched.put(key, entries.getString(key));
                    }
                }
                boolean changed = !fetched.equals(active);
                active = fetched;
                return changed;
            }
        });
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        String value = active.get(key);
        return value == null ? StaticValue.INSTANCE : new RemoteValue(value);
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    public double getDouble(String key) {
        return getValue(key).asDouble();
    }

    /** What a key with neither a remote nor a default value gives. */
    private static final class StaticValue implements FirebaseRemoteConfigValue {
        static final StaticValue INSTANCE = new StaticValue();

        @Override
        public long asLong() {
            return 0L;
        }

        @Override
        public double asDouble() {
            return 0.0;
        }

        @Override
        public String asString() {
            return "";
        }

        @Override
        public boolean asBoolean() {
            return false;
        }

        @Override
        public int getSource() {
            return VALUE_SOURCE_STATIC;
        }
    }

    /** A fetched and activated value, kept as the string the server sent. */
    private static final class RemoteValue implements FirebaseRemoteConfigValue {
        private final String value;

        RemoteValue(String value) {
            this.value = value;
        }

        @Override
        public long asLong() {
            return Long.parseLong(value.trim());
        }

        @Override
        public double asDouble() {
            return Double.parseDouble(value.trim());
        }

        @Override
        public String asString() {
            return value;
        }

        @Override
        public boolean asBoolean() {
            String text = value.trim().toLowerCase(java.util.Locale.ROOT);
            if (text.matches("1|true|t|yes|y|on")) {
                return true;
            }
            if (text.matches("0|false|f|no|n|off|")) {
                return false;
            }
            throw new IllegalArgumentException("\"" + value + "\" is not a boolean");
        }

        @Override
        public int getSource() {
            return VALUE_SOURCE_REMOTE;
        }
    }
}
