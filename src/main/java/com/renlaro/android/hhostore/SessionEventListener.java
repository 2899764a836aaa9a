package com.renlaro.android.hhostore;

import com.blankj.utilcode.util.t_2;
import com.blankj.utilcode.util.y_2;

import app.home.callback.Analytics;

import params.CommonParams;

import lorredex.NetEventListener;

import session.AuthSession;

public class SessionEventListener implements NetEventListener {
    public SessionEventListener(HHOStoreApplication application) {
    }

    @Override
    public void onLogout() {
        // The login check runs inside the Runnable. It sees the session state when the Runnable
        // runs, not when onLogout was called.
        t_2.a(new Runnable() {
            @Override
            public void run() {
                // The logout event is tracked only while a session is still logged in.
                if (AuthSession.INSTANCE.isLoggedIn()) {
                    Analytics.track("home_logout", CommonParams.getParams(y_2.a()));
                }

            }
        });
    }

    @Override
    public void onKickout() {
        t_2.a(new Runnable() {
            @Override
            public void run() {
                // Kick-out is tracked only if the session still reports logged in when the
                // Runnable runs.
                if (AuthSession.INSTANCE.isLoggedIn()) {
                    Analytics.track("home_kick_out", CommonParams.getParams(y_2.a()));
                }

            }
        });
    }
}
