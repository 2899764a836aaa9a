/*
 * Turns FCM data messages into system notifications that open a deep link in the app's navigation
 * activity, and registers refreshed FCM tokens with the backend. onMessageReceived reads the
 * payload fields, settles on a target URI with a default navigate action as fallback, records a
 * point-activity pair for one feed path, and builds a PendingIntent and notification keyed by the
 * message id. It then posts the notification and logs a receipt event. sendRegistrationToServer
 * saves the token before uploading it and removes it only when the server replies, so a token
 * whose upload failed stays stored.
 */
package com.renlaro.android.hhostore.fcm;

import a0.t_2;
import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import api.DeviceTokenApi;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renlaro.android.hhostore.HHOStoreApplication;
import com.renlaro.android.hhostore.R;

import app.deeplink2.DeepLinkRouter;

import env.DeviceInfo;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import service.locator.ServiceLocator;

import logging.DebugLogger;

import navigation.ActivityNavigator;

import okhttp3.ResponseBody;

import app.tallara.SlsLogger;

import app.points.PointActivityConstants;

import io.reactivex.Observer;

public class HHOFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages without a data payload are ignored here.
        if (remoteMessage.getData().size() > 0) {
            final Map<String, String> data = remoteMessage.getData();
            final String type = data.get("type");
            final String title = data.get("title");
            final String body = data.get("body");
            final String targetUrl = data.get("targetUrl");
            // 在线客服, 跳过前台消息推送
            if (data.containsKey("scene") && "ONLINE_SERVICE_REPLY".equals(data.get("scene"))) {
                if (HHOStoreApplication.instance.isForeground) {
                    Log.d("HHOFirebaseMessaging", "ONLINE_SERVICE_REPLY,Foreground Skip");
                    return;
                }
            }

            final String finalTargetUrl;
            // A missing or empty targetUrl falls back to the default navigate deep link. Otherwise
            // surrounding whitespace is trimmed before parsing.
            if (TextUtils.isEmpty(targetUrl)) {
                finalTargetUrl = DeepLinkRouter.buildHhoStoreUri("/action/navigateTo", null).toString();
            } else {
                finalTargetUrl = targetUrl.trim();
            }

            Uri targetUri;
            try {
                targetUri = Uri.parse(finalTargetUrl);
            } catch (Exception e) {
                e.printStackTrace();
                targetUri = DeepLinkRouter.buildHhoStoreUri("/action/navigateTo", null);
            }

            // id stays 0 when "id" is missing or not numeric, because parseInt throws for both, so
            // "abc" gives 0. id is both the PendingIntent request code and the notification id.
            // With FLAG_UPDATE_CURRENT, messages sharing an id replace each other's notification
            // and intent extras, and every unnumbered message shares 0.
            Integer id = 0;
            try {
                id = Integer.parseInt(data.get("id"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only for the indexMixFeeds path with a positive id: id 17 sets secondValue to "17",
            // and firstValue takes the itemIdList query parameter, which is null if absent.
            if (targetUri != null && "/page/indexMixFeeds".equals(targetUri.getPath())) {
                if (id > 0) {
                    PointActivityConstants.secondValue = id.toString();
                    PointActivityConstants.firstValue = targetUri.getQueryParameter("itemIdList");
                }
            }
            final Intent intent = new Intent();
            // An explicit component targets the activity class from ActivityNavigator, with the
            // parsed URI as data and the id as a string extra.
            intent.setComponent(new ComponentName(AppUtils.getAppPackageName(), ActivityNavigator.getInstance().getActivityClass().getName()));
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(targetUri);
            intent.putExtra("message_id", String.valueOf(id));
            final PendingIntent pendingIntent;
            // From API 31 a PendingIntent must declare FLAG_MUTABLE or FLAG_IMMUTABLE. This branch
            // picks mutable there and immutable on older versions.
            if (Build.VERSION.SDK_INT >= 31) {
                pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            }

            final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id));
            builder.setContentTitle(title);
            builder.setContentText(body);
            builder.setSmallIcon(R.mipmap.ic_launcher_small);
            // -1 is Notification.DEFAULT_ALL (sound, vibration and lights), priority 1 is
            // PRIORITY_HIGH, and visibility 0 is VISIBILITY_PRIVATE.
            builder.setDefaults(-1);
            builder.setPriority(1);
            builder.setVisibility(0);
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);

            final Notification notification = builder.build();

            final String tag = null;
            final int finalId = id;
            final Context context = getApplicationContext();
            final t_2 compat = new t_2(context);
            final Bundle extras = notification.extras;
            // The branch follows the android.support.useSideChannel flag in the built
            // notification's extras. In that case t_2.g is created at most once, inside the block
            // synchronized on t_2.f, before the task is sent, and the same id is then cancelled
            // through compat. Otherwise compat posts the notification with a null tag.
            boolean useSideChannel = extras != null && extras.getBoolean("android.support.useSideChannel");
            if (useSideChannel) {
                final t_2.a_2 task = new t_2.a_2(context.getPackageName(), finalId, null, notification);
                synchronized (t_2.f) {
                    if (t_2.g == null) {
                        t_2.g = new t_2.c_2(context.getApplicationContext());
                    }
                    t_2.g.b_4.obtainMessage(0, task).sendToTarget();
                }
                compat.b_4.cancel(tag, finalId);
            } else {
                compat.b_4.notify(tag, finalId, notification);
            }
            // The logged URL is the trimmed or default string chosen above, even if parsing it
            // fell back to the default URI.
            SlsLogger.getInstance().sendEvent("event_push", "received", null, "messageId=" + id, "targetUrl=" + finalTargetUrl);
        }
    }

    @Override
    public void onNewToken(String s) {
        sendRegistrationToServer(s);
    }

    /**
     * The token is written under a fixed key before the request, and only onNext removes it. After
     * an error it remains in the default SharedPreferences.
     */
    public static void sendRegistrationToServer(String token) {
        DebugLogger.log("sendRegistrationToServer token:" + token);
        final SPUtils sp = SPUtils.getInstance();
        final String key = "todo_fcm_token";
        sp.put(key, token);
        DeviceTokenDTO deviceTokenDTO = new DeviceTokenDTO();
        deviceTokenDTO.setDeviceId(DeviceInfo.deviceId);
        deviceTokenDTO.setToken(token);
        // The device id, the token and a fixed app id go into the registration DTO.
        deviceTokenDTO.setAppId("10001");
        ServiceLocator.current().getService(DeviceTokenApi.class).register(deviceTokenDTO)
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        DebugLogger.log("sendRegistrationToServer responseBody:" + responseBody);
                        sp.remove(key);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLogger.log("sendRegistrationToServer error msg:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
