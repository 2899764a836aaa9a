/*
 * Keeps at most one ProgressDialog per activity in a weak-keyed map; show and dismiss do the work,
 * and the other two public methods only forward to them. The first show registers one
 * application-wide lifecycle callback, which drops the entry of any destroyed activity. A positive
 * timeout posts a main-thread task that closes the dialog, but only if it is still the one stored
 * for that activity.
 */
package com.renlaro.android.commonbase.util;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One loading dialog per activity. A timeout above 0 closes it after that many milliseconds.
 */
public final class LoadingDialogUtils {
    /**
     * Entries are removed by dismiss and by the destroy callback.
     */
    public static final Map<Activity, Dialog> dialogs = new WeakHashMap<>();

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set on the first show so the lifecycle callback is not registered a second time.
     */
    private static boolean callbacksRegistered;

    private LoadingDialogUtils() {
    }

    private static void registerCallbacks(Activity activity) {
        if (callbacksRegistered) {
            return;
        }
        callbacksRegistered = true;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { dialogs.remove(a); }
        });
    }

    public static void show(Activity activity, String message, boolean cancelable, long timeoutMillis) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        registerCallbacks(activity);
        // Closes and forgets any earlier dialog for this activity before the new one takes its
        // place.
        dismiss(activity);
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialogs.put(activity, dialog);
        dialog.show();
        if (timeoutMillis > 0) {
            handler.postDelayed(() -> {
                // Identity check: if show ran again in the meantime, the map holds a newer dialog,
                // and this timeout leaves that dialog open.
                if (dialogs.get(activity) == dialog) {
                    dismiss(activity);
                }
            }, timeoutMillis);
        }
    }

    public static void showLoading(Activity activity, String message, boolean cancelable, long timeoutMillis) {
        show(activity, message, cancelable, timeoutMillis);
    }

    public static void dismiss(Activity activity) {
        Dialog dialog = dialogs.remove(activity);
        // The entry is removed even when the dialog is not showing; dismiss is skipped once the
        // activity is destroyed.
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }

    public static void dismissLoading(Activity activity) {
        dismiss(activity);
    }
}
