/*
 * Each field is set once, in the constructor, from a getter of the FetchedAppSettings passed in,
 * which must be non-null; settings fetched later need a new ConfigEntry.
 */
package app.ui.actions;

import com.facebook.internal.FetchedAppSettings;

// The parts of an app's Facebook settings the callbacks read.
public final class ConfigEntry {
    public final String eventsJson;
    public final String restrictiveParams;
    public final String featureConfig;
    public final org.json.JSONArray values;

    public ConfigEntry(FetchedAppSettings settings) {
        eventsJson = settings.getRestrictiveDataSetting();
        restrictiveParams = settings.getRestrictiveDataSetting();
        featureConfig = settings.getRawAamRules();
        values = settings.getProtectedModeStandardParamsSetting();
    }
}
