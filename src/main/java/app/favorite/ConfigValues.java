/*
 * Keeps two concurrent key-to-string maps, one for activated values and one for in-app defaults.
 * Static helpers read one key or copy a whole map, and the log helpers report reads and missing
 * keys under the FirebaseRemoteConfig tag.
 */
package app.favorite;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Remote Config's value lookup: the activated values and the in-app defaults, key to string.
public final class ConfigValues {
    /**
     * ConcurrentHashMap rejects null keys and values, so absent entries must be left out rather
     * than stored as null.
     */
    public final Map<String, String> activeCache = new ConcurrentHashMap<>();
    public final Map<String, String> defaultCache = new ConcurrentHashMap<>();

    public static String readString(Map<String, String> cache, String key) {
        // Returns null when the key is absent from that map.
        return cache.get(key);
    }

    public static Map<String, String> readAll(Map<String, String> cache) {
        // The copy is a snapshot, so later changes to the concurrent map don't show up in what the
        // caller holds.
        return new HashMap<>(cache);
    }

    public void notifyValueRead(String key, Map<String, String> all) {
        Log.d("FirebaseRemoteConfig", "Read " + key + " of " + all.size() + " activated values");
    }

    public static void logMissingValue(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
