/*
 * Callback for fetched app settings. On success it runs four FeatureFlags.checkFeature calls, each
 * pairing a flag with a callback constant, and onError does nothing.
 */
package app.home.callback;

import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

import app.callback.FeedsCallbackTask;
import app.callback.ModeCallback;
import app.callback.ReportCallback;
import app.callback.ResponseCallback;
import app.ui.actions.FeatureFlags;

// Once the app's settings are loaded, switches on the app-event features they gate.
public final class HomeCallback implements FetchedAppSettingsManager.FetchedAppSettingsCallback {

    @Override
    public void onSuccess(FetchedAppSettings fetchedAppSettings) {
        // The fetched settings argument isn't read, and the four checks run in this fixed order.
        FeatureFlags.checkFeature(FeatureFlags.FeatureFlag.AAM, ReportCallback.REPORT_1);
        FeatureFlags.checkFeature(FeatureFlags.FeatureFlag.RestrictiveDataFiltering, ModeCallback.MODE_1);
        FeatureFlags.checkFeature(FeatureFlags.FeatureFlag.EventDeactivation, FeedsCallbackTask.TASK_0);
        FeatureFlags.checkFeature(FeatureFlags.FeatureFlag.IntelligentIntegrity, ResponseCallback.RESPONSE_1);
    }

    @Override
    public void onError() {
    }
}
