/*
 * Reacts to two broadcast actions by scheduling a task on the main thread one second later, kept
 * in the activity's shared pendingRunnable field. The logout action ends the session and shows the
 * welcome guide, and the kick-out action shows an error dialog. Any task still waiting is
 * cancelled first, so when broadcasts arrive less than a second apart only the last one's task
 * runs.
 */
package com.renlaro.android.hhostore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ThreadUtils;

import session.AuthSession;

public class HomeSessionReceiver extends BroadcastReceiver {

    public final MainActivity activity;

    public HomeSessionReceiver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("home_logout".equals(intent.getAction())) {
            // Removing the old task before replacing the reference means that a logout quickly
            // followed by a kick-out runs only the kick-out dialog.
            if (activity.pendingRunnable != null) {
                ThreadUtils.getMainHandler().removeCallbacks(activity.pendingRunnable);
                activity.pendingRunnable = null;
            }

            activity.pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    AuthSession.INSTANCE.logout2();
                    activity.showWelcomeGuide();
                }
            };
            // The one-second delay is measured from this broadcast, not from the first one.
            ThreadUtils.getMainHandler().postDelayed(activity.pendingRunnable, 1000);
        } else if ("home_kick_out".equals(intent.getAction())) {
            if (activity.pendingRunnable != null) {
                ThreadUtils.getMainHandler().removeCallbacks(activity.pendingRunnable);
                activity.pendingRunnable = null;
            }

            activity.pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    activity.showErrorDialog(activity.getString(R.string.home_kick_out_text));
                }
            };
            ThreadUtils.getMainHandler().postDelayed(activity.pendingRunnable, 1000);
        }
    }
}
