/*
 * Handles logout and kick-out notices from the network layer by posting work to the UI thread.
 * That work, when the auth session still reports a logged-in user, records an analytics event
 * through the app's local broadcast manager.
 */
package com.renlaro.android.hhostore;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

import app.home.callback.Analytics;

import lorredex.NetEventListener;

import session.AuthSession;

public class SessionEventListener implements NetEventListener {
    public SessionEventListener(HHOStoreApplication application) {
    }

    @Override
    public void onLogout() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The check runs when the Runnable executes on the UI thread, not when the notice
                // arrives, so a session already cleared by then records nothing.
                if (AuthSession.INSTANCE.isLoggedIn()) {
                    Analytics.track("home_logout", LocalBroadcastManager.getInstance(Utils.getApp()));
                }

            }
        });
    }

    @Override
    public void onKickout() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AuthSession.INSTANCE.isLoggedIn()) {
                    Analytics.track("home_kick_out", LocalBroadcastManager.getInstance(Utils.getApp()));
                }

            }
        });
    }
}
