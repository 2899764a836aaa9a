/*
 * Drives HHOFirebaseMessagingService directly through Robolectric. Data messages become
 * notifications posted with no tag under the message's "id", whose content intent opens
 * MainActivity with the target URL and a message_id extra; a message without targetUrl falls back
 * to a /action/navigateTo URI. The tapped notification intent must open the about page on a fresh
 * launch and again on a running activity, logging a screen_view event. A new FCM token must end up
 * on the server for this device. Notifications and their saved intents are read back through the
 * shadows of NotificationManager and PendingIntent.
 */
package com.renlaro.android.hhostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.ImageButton;

import com.blankj.utilcode.util.SPUtils;
import com.google.firebase.messaging.RemoteMessage;
import com.renlaro.android.hhostore.fcm.HHOFirebaseMessagingService;

import app.debug.AboutFragment;
import env.DeviceInfo;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppHost {

    @Test
    public void dataPushPostsANotificationThatOpensItsLink() {
        HHOFirebaseMessagingService service = Robolectric.setupService(HHOFirebaseMessagingService.class);

        // Three messages: id 7 complete, with spaces around its targetUrl; id 8 with a title only;
        // id 9 without a body.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").addData("id", "7").addData("title", "Sale")
                .addData("body", "Today only").addData("targetUrl", " mallapp://mallclient/page/about ").build());
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").addData("id", "8").addData("title", "News").build());
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").addData("id", "9").addData("title", "Sale 2")
                .addData("targetUrl", "mallapp://mallclient/page/about").build());

        NotificationManager manager = service.getSystemService(NotificationManager.class);
        // The notification id is the message's "id", and no tag is used, so lookup is by (null,
        // 7).
        Notification sale = shadowOf(manager).getNotification(null, 7);
        assertEquals("Sale", sale.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(sale.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The spaces around the target URL are trimmed before it becomes the intent's data.
        assertEquals(Uri.parse("mallapp://mallclient/page/about"), open.getData());
        assertEquals("7", open.getStringExtra("message_id"));
        // A message without a body still gets a notification, and its intent carries its own id.
        assertEquals("9", shadowOf(shadowOf(manager).getNotification(null, 9).contentIntent).getSavedIntent().getStringExtra("message_id"));
        Intent fallback = shadowOf(shadowOf(manager).getNotification(null, 8).contentIntent).getSavedIntent();
        // With no targetUrl the intent's data falls back to a URI whose path is
        // /action/navigateTo.
        assertEquals("/action/navigateTo", fallback.getData().getPath());
    }

    @Test
    public void tappedNotificationOpensItsPageColdAndWarm() throws Exception {
        SPUtils.getInstance().put("hho_slide_load", true);
        HHOFirebaseMessagingService service = Robolectric.setupService(HHOFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").addData("id", "7").addData("title", "Sale")
                .addData("targetUrl", "mallapp://mallclient/page/about").build());
        Intent tap = shadowOf(shadowOf(service.getSystemService(NotificationManager.class)).getNotification(null, 7).contentIntent)
                .getSavedIntent();

        // Cold start: the activity is launched with the notification's intent, then gets back the
        // intent it started itself.
        ActivityController<MainActivity> controller = launch(MainActivity.class, tap);
        controller.newIntent(nextStarted());
        idle(600);
        AboutFragment about = (AboutFragment) controller.get().pageStack.getLast();
        // The about page opened from the notification shows a navigation icon.
        assertNotNull(about.toolbar.getNavigationIcon());
        // Slashes may be written escaped as \/ in the log file, so they are unescaped before
        // matching.
        String sls = new String(Files.readAllBytes(new File(service.getFilesDir(), "log_data.dat").toPath())).replace("\\/", "/");
        // A screen_view event was logged for /page/about.
        assertTrue(sls.contains("\"arg1\":\"screen_view\",\"args\":\"screen_name=/page/about\""));
        // The toolbar's navigation button is an ImageButton child, so clicking every ImageButton
        // presses it.
        for (int i = 0; i < about.toolbar.getChildCount(); i++) {
            if (about.toolbar.getChildAt(i) instanceof ImageButton) {
                about.toolbar.getChildAt(i).performClick();
            }
        }
        idle(100);
        // Back leaves only one page, so the notification opened about above a single page.
        assertEquals(1, controller.get().pageStack.size());

        // Warm start: the same intent reaches the running activity, and the intent it starts is
        // delivered in turn.
        controller.newIntent(tap);
        controller.newIntent(nextStarted());
        idle(100);
        assertTrue(controller.get().pageStack.getLast() instanceof AboutFragment);
        // The mallapp about link resolves to MainActivity through the package's intent filters.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("mallapp://mallclient/page/about"));
        assertEquals(MainActivity.class.getName(), service.getPackageManager()
                .resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
    }

    @Test
    public void newTokenIsRegisteredWithTheServer() throws Exception {
        HHOFirebaseMessagingService service = Robolectric.setupService(HHOFirebaseMessagingService.class);

        service.onNewToken("token-1");
        for (int i = 0; i < 200 && SPUtils.getInstance().contains("todo_fcm_token"); i++) {
            Thread.sleep(50);
        }

        assertFalse(SPUtils.getInstance().contains("todo_fcm_token"));
        // The server named by the hhostore.baseUrl property is asked for the token stored for this
        // device id.
        Request request = new Request.Builder()
                .url(System.getProperty("hhostore.baseUrl") + "push/device/token?deviceId=" + DeviceInfo.getDeviceId()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals("token-1", new JSONObject(response.body().string()).getString("token"));
        }
    }
}
