package com.renlaro.android.hhostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.SPUtils;

import app.debug.AboutFragment;
import fenvato.HomeTabFragment;
import navigation.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LinkTest extends AppHost {

    @Before
    public void returningUser() {
        SPUtils.getInstance().put("hho_slide_load", true);
    }

    @Test
    public void intentUrlsOpenAboveHome() {
        Intent intent = MainActivity.createLauncherIntent(RuntimeEnvironment.getApplication())
                .putExtra("urls", new String[] {"mallapp://mallclient/page/about"});

        MainActivity activity = launch(MainActivity.class, intent).get();

        assertEquals(2, activity.pageStack.size());
        assertTrue(activity.pageStack.getFirst() instanceof HomeTabFragment);
        assertTrue(activity.pageStack.getLast() instanceof AboutFragment);
    }

    @Test
    public void anIndexMixFeedsUrlLeavesOnlyHome() {
        Intent intent = MainActivity.createLauncherIntent(RuntimeEnvironment.getApplication()).putExtra("urls",
                new String[] {"mallapp://mallclient/page/about", "mallapp://mallclient/page/indexMixFeeds"});

        MainActivity activity = launch(MainActivity.class, intent).get();

        assertEquals(1, activity.pageStack.size());
        assertTrue(activity.pageStack.getFirst() instanceof HomeTabFragment);
    }

    @Test
    public void viewLinkIsRoutedToItsPage() {
        ActivityController<MainActivity> controller =
                launch(MainActivity.class, MainActivity.createLauncherIntent(RuntimeEnvironment.getApplication()));
        String link = "https://link.bazaar.example/app?url=" + Uri.encode("mallapp://mallclient/page/about");

        ActivityNavigator.getInstance().openUrl(controller.get(), Uri.parse(link), false);
        Intent routed = nextStarted();
        controller.newIntent(routed);
        idle(100);

        assertEquals("mallapp://mallclient/page/about", routed.getStringArrayExtra("urls")[0]);
        assertTrue(controller.get().pageStack.getLast() instanceof AboutFragment);
    }
}
