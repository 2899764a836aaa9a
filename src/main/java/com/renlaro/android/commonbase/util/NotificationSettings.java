/*
 * Launches the system notification settings for this app, and falls back to the app details screen
 * when no activity handles that intent.
 */
package com.renlaro.android.commonbase.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system screen where the user turns this app's notifications on or off.
 */
public final class NotificationSettings {

    private NotificationSettings() {
    }

    public static void open(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        // If nothing resolves the notification settings action, the app's details page is opened
        // instead, addressed by a package: Uri.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
