package com.renlaro.android.commonbase.util;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Delayed work on the main thread that belongs to a page: it is dropped once the owner is
 * destroyed.
 */
public final class CommonHandlerUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private CommonHandlerUtils() {
    }

    public static void postDelayed(final LifecycleOwner owner, final Runnable runnable, long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    runnable.run();
                }
            }
        }, delayMillis);
    }
}
