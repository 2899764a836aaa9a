/*
 * Asks AnrDetector.INSTANCE to report ANRs using the ActivityManager taken from the Facebook SDK's
 * application context; any exception in that lookup or in the report is swallowed, so run never
 * throws.
 */
package tasks;

import android.app.ActivityManager;
import android.content.Context;

import com.facebook.FacebookSdk;

import anr.AnrDetector;

/** One ANR check, run by AnrDetector's scheduled executor. */
public final class AnrCheckRunnable implements Runnable {
    public static final AnrCheckRunnable INSTANCE = new AnrCheckRunnable();

    @Override
    public void run() {
        try {
            ActivityManager activityManager = (ActivityManager) FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            AnrDetector.INSTANCE.reportAnr(activityManager);
        } catch (Exception ignored) {
        }
    }
}
