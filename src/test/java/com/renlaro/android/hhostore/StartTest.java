/*
 * A first start: the package's launcher intent opens SplashActivity, which after 2 s of idling has
 * started MainActivity. Launched with that intent, MainActivity holds only the Flutter login page
 * on the route /account/third/login. The start also sets the "hho_slide_load" flag that other
 * tests set by hand, and the default notification channel exists.
 */
package com.renlaro.android.hhostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.renlaro.android.hhostore.activity.SplashActivity;

import flutter.AppFlutterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppHost {

    @Test
    public void firstStartGoesFromSplashToTheLoginPage() {
        // The launcher intent comes from the package manager, so the manifest's launcher entry is
        // what gets started.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        launch(SplashActivity.class, launcher);
        idle(2000);
        // The intent the splash started is taken here and used to launch MainActivity.
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = launch(MainActivity.class, main).get();

        assertEquals(1, activity.pageStack.size());
        AppFlutterFragment login = (AppFlutterFragment) activity.pageStack.getLast();
        assertEquals("/account/third/login", login.getArguments().getString("initial_route"));
        assertTrue(login.isAdded());
        // The first start sets the flag itself, so later starts count as a returning user.
        assertTrue(SPUtils.getInstance().getBoolean("hho_slide_load"));
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel(activity.getString(R.string.default_notification_channel_id)));
    }
}
