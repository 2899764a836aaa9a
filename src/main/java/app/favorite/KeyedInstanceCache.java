/*
 * Pairs an Android context with a string key, and keeps one public static map from strings to
 * instances that every caller shares.
 */
package app.favorite;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class KeyedInstanceCache {
    public static final Map<String, KeyedInstanceCache> instances = new HashMap<>();

    public final Context context;
    public final String key;

    public KeyedInstanceCache(Context context, String key) {
        this.context = context;
        this.key = key;
    }
}
