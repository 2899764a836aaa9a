/*
 * register ties a new receiver to one LocalBroadcastManager action and removes it when the owner
 * reaches ON_DESTROY. Each call adds another receiver, so registering twice delivers each
 * broadcast twice.
 */
package com.renlaro.android.commonbase.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.Utils;

import callback.ValueCallback;

/**
 * Local broadcasts of one action handed to a callback for as long as the owner lives.
 */
public final class CommonBroadcastUtils {
    private CommonBroadcastUtils() {
    }

    public static void register(LifecycleOwner owner, String action, final ValueCallback callback) {
        // Local broadcasts stay inside this process, and the manager comes from the application
        // context, not from the owner.
        final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(Utils.getApp());
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            @SuppressWarnings("unchecked")
            public void onReceive(Context context, Intent intent) {
                // ValueCallback is used raw, so the Intent goes in unchecked; the callback's type
                // must accept an Intent or the call fails at runtime with ClassCastException.
                callback.accept(intent);
            }
        };
        manager.registerReceiver(receiver, new IntentFilter(action));
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                manager.unregisterReceiver(receiver);
            }
        });
    }
}
