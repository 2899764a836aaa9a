package com.renlaro.android.commonbase.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One loading dialog per activity. A timeout above 0 closes it after that many milliseconds.
 */
public final class LoadingDialogUtils {
    public static final Map<Activity, Dialog> dialogs = new WeakHashMap<>();

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private LoadingDialogUtils() {
    }

    public static void show(Activity activity, String message, boolean cancelable, long timeoutMillis) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dismiss(activity);
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialogs.put(activity, dialog);
        dialog.show();
        if (timeoutMillis > 0) {
            handler.postDelayed(() -> {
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
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }

    public static void dismissLoading(Activity activity) {
        dismiss(activity);
    }
}
