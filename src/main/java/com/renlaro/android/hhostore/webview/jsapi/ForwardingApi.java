/*
 * Gives the web page two UI-thread actions: opening this app's Play Store listing, and showing the
 * system share chooser. ForwardingApi watches the lifecycle of the host fragment. onCreate
 * registers a ShareResultReceiver for the broadcast action that the chooser's PendingIntent sends,
 * and onDestroy unregisters it. A share started through showShareMenu ends in shareContent, and
 * its JS callback is parked in pendingCallback. When the fragment next resumes, for example on
 * returning from the chooser, a task runs one second later. If the callback is still parked, it
 * gets a result with "completed": false and is cleared.
 */
package com.renlaro.android.hhostore.webview.jsapi;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ThreadUtils;
import com.renlaro.android.hhostore.HHOStoreApplication;

import org.json.JSONObject;

import contract.labels.Labeled;
import bridge.JsResult;
import ui.fragment.PageHost;
import of.ShareConfig;
import of.ShareResultReceiver;
import com.google.gson.reflect.TypeToken;
import wendu.dsbridge.CompletionHandler;

public class ForwardingApi implements Labeled, DefaultLifecycleObserver {
  /**
   * Created and registered only in onCreate, and only when the fragment has an activity. It stays
   * null otherwise, which makes onDestroy skip unregistering.
   */
  public ShareResultReceiver shareReceiver;
  /**
   * Set by ShareMenuTask or ShareImageListener right after shareContent returns, and read once by
   * the delayed task in onResume, which nulls it. A second share before that resume replaces the
   * earlier callback, so the earlier one never gets a result.
   */
  public CompletionHandler<Object> pendingCallback;
  public final PageHost host;

  public ForwardingApi(PageHost host) {
    this.host = host;

    // AndroidX Lifecycle brings a newly added observer up to the owner's current state. If the
    // fragment is already created, onCreate here runs during this call.
    host.getFragment().getLifecycle().addObserver(this);
  }

  @JavascriptInterface
  @Keep
  public void invokeGooglePlayStore(Object arg, CompletionHandler<Object> handler) {
    // JavascriptInterface methods are invoked on a WebView background thread, so the work is moved
    // to the main thread before touching the fragment or starting an activity.
    ThreadUtils.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Activity activity = host.getFragment().getActivity();
        // With no attached activity, the handler gets a failure and nothing is opened. The
        // activity is only a gate here, because the intent is started from the application
        // context.
        if (activity == null) {
          if (handler != null) {
            handler.a(JsResult.failure());
          }
          return;
        }

        String appPackageName = HHOStoreApplication.instance.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
        // 只交由 Google Play Store 應用程式開啟
        intent.setPackage("com.android.vending");
        // 表示 intent 將從一個非 activity 的 Context 啟動
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        HHOStoreApplication.instance.startActivity(intent);

        // Success is reported as soon as startActivity returns, not when the store page is
        // actually shown.
        if (handler != null) {
          handler.a(JsResult.success());
        }
      }
    });
  }
  @JavascriptInterface
  @Keep
  public void showShareMenu(Object data, CompletionHandler<Object> handler) {
    // The task keeps this instance so that it can reach shareContent and pendingCallback from the
    // UI thread.
    ThreadUtils.runOnUiThread(new ShareMenuTask(this, data ,handler));
  }
  /**
   * Builds a ShareConfig, checks it, and opens a system chooser wrapped around the share intent.
   * When a check fails it only logs under "Share2" and returns, so no JS callback is told about
   * the failure here.
   */
  public static void shareContent(ForwardingApi owner, String title, String text, String link,String imagePath) {
    ShareConfig.ShareConfigBuilder builder = new ShareConfig.ShareConfigBuilder(owner.host.getFragment().getActivity());
    builder.contentType = !TextUtils.isEmpty(imagePath) ? "image/*" : "text/plain";
    builder.title = title;
    builder.text = text;
    builder.link = link;
    builder.fileUri = !TextUtils.isEmpty(imagePath) ? Uri.parse(imagePath) : null;
    ShareConfig config = new ShareConfig(builder, null);

    // Validate the share content before opening the chooser
    boolean available;
    // The rules are: text/plain needs a non-empty text or link, and any other type needs a
    // non-null fileUri. For example, title "Hi" with empty text and link fails with "Share text
    // context is empty."
    if (config.activity == null) {
      Log.e("Share2", "activity is null.");
      available = false;
    } else if (!TextUtils.isEmpty(config.contentType)) {
      if ("text/plain".equals(config.contentType)) {
        if (TextUtils.isEmpty(config.text) && TextUtils.isEmpty(config.link)) {
          Log.e("Share2", "Share text context is empty.");
          available = false;
        } else {
          available = true;
        }
      } else if (config.fileUri == null) {
        Log.e("Share2", "Share file path is null.");
        available = false;
      } else {
        available = true;
      }
    } else {
      Log.e("Share2", "Share content type is empty.");
      available = false;
    }

    if (available) {
      // buildShareIntent may return null. In that case only a log entry is written and no chooser
      // appears.
      Intent intent = config.buildShareIntent(null);
      if (intent == null) {
        Log.e("Share2", "shareBySystem cancel.");
      } else {
        // A null title is replaced with "" before being used as the chooser title.
        if (config.title == null) {
          config.title = "";
        }

        // This action string matches the filter registered in onCreate. setPackage limits delivery
        // of the broadcast to this app.
        Intent intent2 = new Intent("gdut.bsx.share2.ShareResultReceiver");
        intent2.setPackage(config.activity.getPackageName());
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
          // Request code 0 with FLAG_UPDATE_CURRENT makes every share reuse one PendingIntent.
          // FLAG_MUTABLE lets the system add extras, such as the chosen component, when it fires.
          pendingIntent = PendingIntent.getBroadcast(config.activity, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
          pendingIntent = PendingIntent.getBroadcast(config.activity, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        }
        Intent shareIntent;
        // The createChooser overload that takes an IntentSender exists from API 22. Older devices
        // get a chooser that sends no result broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
          shareIntent = Intent.createChooser(intent, config.title, pendingIntent.getIntentSender());
        } else {
          shareIntent = Intent.createChooser(intent, config.title);
        }

        // The chooser is started only if something resolves it. Any exception thrown by
        // startActivity is logged instead of propagating to the JS bridge.
        if (shareIntent.resolveActivity(config.activity.getPackageManager()) != null) {
          try {
            config.activity.startActivity(shareIntent);
          } catch (Exception e) {
            Log.e("Share2", Log.getStackTraceString(e));
          }
        }
      }
    }
  }
  @Override
  public void onResume(LifecycleOwner owner) {
    // Completes a still pending share callback after a short delay
    final var r = new Runnable() {
      @Override
      public void run() {
        if (host.getFragment().getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
          if (pendingCallback != null) {
            JSONObject result = new JSONObject();
            try {
              // If put throws, the stack trace is printed and the result is still sent, possibly
              // without the "completed" key.
              result.put("completed", false);
            } catch (Exception e) {
              e.printStackTrace();
            }
            pendingCallback.a(JsResult.withData(result));
            // Cleared after use so that a later resume does not report the same share again.
            pendingCallback = null;
          }
        }
      }
    };

    ThreadUtils.getMainHandler().postDelayed(r, 1000);
  }
  @Override
  public void onCreate(LifecycleOwner owner) {
    // Uses the activity, not the application context, so the receiver lives with this fragment's
    // activity and must be unregistered from the same activity in onDestroy.
    var activity = host.getFragment().getActivity();
    if (activity != null) {
      var intentFilter = new IntentFilter();
      intentFilter.addAction("gdut.bsx.share2.ShareResultReceiver");
      shareReceiver = new ShareResultReceiver(new TypeToken<ComponentName>() {});
      // On API 33 and up, RECEIVER_NOT_EXPORTED stops broadcasts from other apps from reaching the
      // receiver. Older versions use the two-argument overload.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        activity.registerReceiver(shareReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
      } else {
        activity.registerReceiver(shareReceiver, intentFilter);
      }
    }
  }
  @Override
  public void onDestroy(LifecycleOwner owner) {
    var activity = host.getFragment().getActivity();
    // 释放資源
    if (activity != null && shareReceiver != null) {
      activity.unregisterReceiver(shareReceiver);
      shareReceiver = null;
    }
  }
  @Override
  public void onPause(LifecycleOwner owner) {
    // onPause, onStart and onStop only delegate to the interface's empty default bodies.
    DefaultLifecycleObserver.super.onPause(owner);
  }
  @Override
  public void onStart(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onStart(owner);
  }
  @Override
  public void onStop(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onStop(owner);
  }
  @NonNull
  @Override
  public String getLabel() {
    return "forwarding";
  }

}
