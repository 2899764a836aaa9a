/*
 * A thin static front over FetchedAppSettingsManager. Queries wrap any settings it returns in a
 * ConfigEntry, and fetchConfig drains the callback queue into the manager's asynchronous load.
 */
package app.ui.actions;

import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

import java.util.concurrent.ConcurrentLinkedQueue;

// An app's Facebook settings (FetchedAppSettingsManager); callbacks queued here are told once they are loaded.
public final class ConfigRepository {
    public static final ConfigRepository INSTANCE = new ConfigRepository();

    public static final ConcurrentLinkedQueue<FetchedAppSettingsManager.FetchedAppSettingsCallback> callbacks =
            new ConcurrentLinkedQueue<>();

    private ConfigRepository() {
    }

    /**
     * Returns null when the manager gives no settings for appId; getSettings and getConfig route
     * here unchanged, so all three behave alike.
     */
    public static ConfigEntry querySettings(String appId, boolean forceRequery) {
        FetchedAppSettings settings = FetchedAppSettingsManager.queryAppSettings(appId, forceRequery);
        return settings == null ? null : new ConfigEntry(settings);
    }

    public static ConfigEntry getSettings(String appId, boolean forceRequery) {
        return querySettings(appId, forceRequery);
    }

    public static ConfigEntry getConfig(String appId, boolean forceRequery) {
        return querySettings(appId, forceRequery);
    }

    public static ConfigEntry getEntry(String appId) {
        // Reads only what the manager already holds and starts no query, so null can mean the
        // settings are not loaded yet.
        FetchedAppSettings settings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(appId);
        return settings == null ? null : new ConfigEntry(settings);
    }

    public static void fetchConfig() {
        FetchedAppSettingsManager.FetchedAppSettingsCallback callback;
        // poll removes each callback before it is handed over, so every enqueued callback reaches
        // the manager once; callbacks that other threads add meanwhile may be taken by this same
        // loop.
        while ((callback = callbacks.poll()) != null) {
            FetchedAppSettingsManager.getAppSettingsAsync(callback);
        }
    }
}
