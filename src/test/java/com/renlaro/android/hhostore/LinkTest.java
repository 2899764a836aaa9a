/*
 * Robolectric tests of how links reach MainActivity's page stack: a "urls" extra on the launcher
 * intent, a link routed through ActivityNavigator, the notification prompt on start, and a dynamic
 * link on a first start. Before each test the "hho_slide_load" flag is set in SPUtils so the app
 * starts as for a returning user; the dynamic-link test clears it again. Where the activity starts
 * an intent of its own, nextStarted() takes it and controller.newIntent hands it back to the same
 * activity. The pinch helpers build two-finger MotionEvents by hand and dispatch them to a
 * ScaleImageView, then compare its image matrix.
 */
package com.renlaro.android.hhostore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;

import app.debug.AboutFragment;
import app.deeplink.FirebaseDeepLinkHandler;
import app.home.ui.ScaleImageView;
import com.renlaro.android.hhostore.deferredlink.DeepLinkBean;
import fenvato.FenvaToFragment;
import fenvato.HomeTabFragment;
import fenvato.ImagePreviewFragment;
import fenvato.NotificationPermissionFragment;
import navigation.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LinkTest extends AppHost {

    /**
     * Runs before every test, so each launch begins with the returning-user flag set unless the
     * test clears it.
     */
    @Before
    public void returningUser() {
        SPUtils.getInstance().put("hho_slide_load", true);
    }

    @Test
    public void intentUrlsOpenAboveHome() throws Exception {
        // Three links: a web page carrying itemId=i2, an image preview with an empty imageList,
        // and the about page.
        Intent intent = MainActivity.createLauncherIntent(RuntimeEnvironment.getApplication()).putExtra("urls",
                new String[] {"https://m.mall.example/pages/index_buy?itemId=i2", "mallapp://mallclient/page/scaleImage?imageList=",
                        "mallapp://mallclient/page/about"});

        MainActivity activity = launch(MainActivity.class, intent).get();
        // Index 1 is the page opened from the first link, just above home at index 0.
        FenvaToFragment feed = (FenvaToFragment) activity.pageStack.get(1);
        // Feed items arrive asynchronously, so the loop sleeps and idles up to 200 times, about 10
        // s of sleep, until the list is non-empty.
        for (int i = 0; i < 200 && feed.feedItems.isEmpty(); i++) {
            Thread.sleep(50);
            idle(50);
        }

        // Home plus one page per link in link order: feed at 1, preview at 2, about at 3, for 4 in
        // all.
        assertEquals(4, activity.pageStack.size());
        assertTrue(activity.pageStack.getFirst() instanceof HomeTabFragment);
        // The feed's first item is the one named by the link's itemId query.
        assertEquals("i2", feed.feedItems.get(0).itemId);
        assertTrue(activity.pageStack.get(2) instanceof ImagePreviewFragment);
        assertTrue(activity.pageStack.getLast() instanceof AboutFragment);
    }

    @Test
    public void pinchingInOnAPreviewKeepsTheImageFitted() {
        Intent intent = MainActivity.createLauncherIntent(RuntimeEnvironment.getApplication())
                .putExtra("urls", new String[] {"mallapp://mallclient/page/scaleImage?imageList=a"});
        ImagePreviewFragment preview = (ImagePreviewFragment) launch(MainActivity.class, intent).get().pageStack.getLast();
        ScaleImageView image = (ScaleImageView) preview.viewPager.getChildAt(0);
        // The matrix before any gesture is the fitted state the end result is compared with.
        float[] fitted = valuesOf(image);

        // Fingers 200 apart (100 and 300) spread to 300 apart (50 and 350), a 1.5× zoom centred on
        // x 200.
        pinch(image, 100, 300, 50, 350); // out around x 200
        // Fingers 200 apart (300 and 500) close to 40 apart (380 and 420), a 0.2× step centred on
        // x 400; with the earlier 1.5× this asks for 0.3×, below the fitted scale.
        pinch(image, 300, 500, 380, 420); // in, further than it went out, around x 400

        // The matrix ends equal to the fitted one within 0.001, so neither a smaller scale nor a
        // shift from the off-centre pinches remains.
        assertArrayEquals(fitted, valuesOf(image), 0.001f);
    }

    /**
     * Matrix.getValues writes the 3×3 matrix row by row into the 9 floats.
     */
    private static float[] valuesOf(ScaleImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values;
    }

    /** Two fingers go down at x1 and x2 and move to x3 and x4. */
    private static void pinch(ScaleImageView image, float x1, float x2, float x3, float x4) {
        // Every event in the gesture shares one timestamp, so only the pointer positions differ
        // between them.
        long now = SystemClock.uptimeMillis();
        // Pointer index 1 placed in the action's pointer-index bits, so POINTER_DOWN and
        // POINTER_UP refer to the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // Down with one finger, the second finger down with both at their start, a single move to
        // the end positions, then the second and the first finger up; the single move carries the
        // whole change in spread.
        image.dispatchTouchEvent(touch(now, MotionEvent.ACTION_DOWN, x1));
        image.dispatchTouchEvent(touch(now, MotionEvent.ACTION_POINTER_DOWN | second, x1, x2));
        image.dispatchTouchEvent(touch(now, MotionEvent.ACTION_MOVE, x3, x4));
        image.dispatchTouchEvent(touch(now, MotionEvent.ACTION_POINTER_UP | second, x3, x4));
        image.dispatchTouchEvent(touch(now, MotionEvent.ACTION_UP, x3));
    }

    /** One event with a pointer at each x, all on one line. */
    private static MotionEvent touch(long time, int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their index, matching the index encoded in the pointer actions.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            // All pointers share y 400, so the distance between fingers is purely horizontal.
            coords[i].y = 400;
        }
        // Down and event time are both the given time; metaState, buttonState, deviceId,
        // edgeFlags, source and flags are 0 and both precisions are 1.
        return MotionEvent.obtain(time, time, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void anIndexMixFeedsUrlLeavesOnlyHome() {
        Intent intent = MainActivity.createLauncherIntent(RuntimeEnvironment.getApplication()).putExtra("urls",
                new String[] {"mallapp://mallclient/page/about", "mallapp://mallclient/page/indexMixFeeds"});

        MainActivity activity = launch(MainActivity.class, intent).get();

        // The about page opened by the first link is gone: after the indexMixFeeds link only home
        // remains on the stack.
        assertEquals(1, activity.pageStack.size());
        assertTrue(activity.pageStack.getFirst() instanceof HomeTabFragment);
    }

    @Test
    public void viewLinkIsRoutedToItsPage() {
        ActivityController<MainActivity> controller =
                launch(MainActivity.class, MainActivity.createLauncherIntent(RuntimeEnvironment.getApplication()));
        // The target page is carried as an encoded "url" query parameter of a web link.
        String link = "https://link.bazaar.example/app?url=" + Uri.encode("mallapp://mallclient/page/about");

        ActivityNavigator.getInstance().openUrl(controller.get(), Uri.parse(link), false);
        // The intent openUrl started is taken and delivered back to the running activity as a new
        // intent.
        Intent routed = nextStarted();
        controller.newIntent(routed);
        idle(100);

        // The routed intent's first "urls" entry is the inner link, decoded from the query
        // parameter.
        assertEquals("mallapp://mallclient/page/about", routed.getStringArrayExtra("urls")[0]);
        assertTrue(controller.get().pageStack.getLast() instanceof AboutFragment);
    }

    @Test
    public void homeAsksForNotificationsOnItsNativePage() {
        // Notifications are switched off before launch so the start-up shows the permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        ActivityController<MainActivity> controller =
                launch(MainActivity.class, MainActivity.createLauncherIntent(RuntimeEnvironment.getApplication()));

        // Start-up started an intent; delivering it puts the native NotificationPermissionFragment
        // on top, with both its open and skip buttons visible.
        controller.newIntent(nextStarted());
        idle(100);

        View tip = ((NotificationPermissionFragment) controller.get().pageStack.getLast()).getView();
        assertTrue(tip.findViewById(R.id.home_notification_open).isShown());
        assertTrue(tip.findViewById(R.id.home_notification_skip).isShown());
    }

    @Test
    public void aDynamicLinkAtStartKeepsItsDeepLinkAndCampaign() {
        SPUtils.getInstance().clear(); // a first start: only then is a dynamic link looked for
        // The inner link carries the target page, encoded, as deep_link_value plus a
        // deep_link_sub1 value.
        String deepLink = "https://m.mall.example/?deep_link_sub1=native_link&deep_link_value=" + Uri.encode("mallapp://mallclient/page/about");
        // The outer link wraps the encoded inner link in its "link" parameter, alongside three utm
        // parameters.
        Uri link = Uri.parse("https://links.mall.example/?link=" + Uri.encode(deepLink) + "&utm_source=news&utm_medium=mail&utm_campaign=spring");

        // The link arrives as an ACTION_VIEW intent aimed explicitly at MainActivity, as a tapped
        // link would.
        launch(MainActivity.class, new Intent(Intent.ACTION_VIEW, link).setClass(RuntimeEnvironment.getApplication(), MainActivity.class));

        DeepLinkBean info = FirebaseDeepLinkHandler.instance.getDeepLinkInfo();
        // The jump URI is the deep_link_value, decoded out of both layers of encoding.
        assertEquals("mallapp://mallclient/page/about", info.getJumpUri());
        // The campaign comes from the outer link's utm_campaign parameter.
        assertEquals("spring", info.getCampaign());
    }
}
