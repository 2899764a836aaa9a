/*
 * Sends each event, given as a name plus alternating key and value strings, to both Firebase
 * Analytics and SlsLogger through a singleton created on first use. logEvent packs the pairs into
 * a Bundle and hands Firebase a copy of it. SlsLogger gets the same pairs as an insertion-ordered
 * map built by toEventParams. trackEvent and get are other names for logEvent and getInstance.
 */
package analytics;

import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.LinkedHashMap;
import java.util.Map;

import app.tallara.SlsLogger;

// Event logging to Firebase Analytics and SLS: an event name followed by key, value pairs.
public final class Analytics {
    private static volatile Analytics instance;

    public static Analytics getInstance() {
        if (instance == null) {
            synchronized (Analytics.class) {
                if (instance == null) {
                    instance = new Analytics();
                }
            }
        }
        return instance;
    }

    public static Analytics get() {
        return getInstance();
    }

    public void logEvent(String eventName, String... keyValues) {
        Bundle bundle = new Bundle();
        // Pairs are read two at a time, so an odd trailing key has no value and is dropped: ("a",
        // "1", "b") logs only a=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(eventName, new Bundle(bundle));
        SlsLogger.getInstance().trackEvent(eventName, null, null, null, null, toEventParams(bundle));
    }

    public void trackEvent(String eventName, String... keyValues) {
        logEvent(eventName, keyValues);
    }

    public Map<String, Object> toEventParams(Bundle bundle) {
        Map<String, Object> params = new LinkedHashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                params.put(key, bundle.get(key));
            }
        }
        return params;
    }
}
