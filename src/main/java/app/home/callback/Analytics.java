/*
 * Wraps LocalBroadcastManager.sendBroadcast with an Intent that carries only the action. track and
 * log do exactly what send does.
 */
package app.home.callback;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

// Sends an app-wide local broadcast (login_out, home_logout, home_kick_out, refresh_feeds, ...).
public final class Analytics {

    private Analytics() {
    }

    public static void send(String action, LocalBroadcastManager manager) {
        // The broadcast stays in the process and reaches only receivers registered with this same
        // manager. The Intent carries no extras.
        manager.sendBroadcast(new Intent(action));
    }

    public static void track(String action, LocalBroadcastManager manager) {
        send(action, manager);
    }

    public static void log(String action, LocalBroadcastManager manager) {
        send(action, manager);
    }
}
