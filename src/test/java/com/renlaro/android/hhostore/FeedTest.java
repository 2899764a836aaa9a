/*
 * Robolectric tests of the home feed in MainActivity against the local server: the first page of
 * items, the next page, the buy button on a goods card, switching category tabs, a visitor's like
 * and point taps, and the rank badge of associated goods. openHomeFeed, also used by FeedPageTest,
 * clears the feed cursor, launches the activity and polls until the FenvaToFragment found by
 * findFeed has items. Taps are sent as real down and up MotionEvents at a view's on-screen centre,
 * so the activity's own touch dispatch picks the target.
 */
package com.renlaro.android.hhostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.SPUtils;

import app.feeds.FeedsRepository;
import app.home.binding.CategoryViewHolder;
import app.home.binding.FeedItemBinding5;
import app.home.binding.HomeFeedBinding;
import app.home.feed.VideoPageHolder;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import fenvato.FenvaToFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class FeedTest extends AppHost {

    /**
     * The search is depth-first: each fragment is checked before its children, and only added
     * fragments are searched into, since getChildFragmentManager throws for a fragment that is not
     * attached; it returns null when none matches.
     */
    private static FenvaToFragment findFeed(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof FenvaToFragment) {
                return (FenvaToFragment) fragment;
            }
            FenvaToFragment inner = fragment.isAdded() ? findFeed(fragment.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static FenvaToFragment openHomeFeed() throws InterruptedException {
        SPUtils.getInstance().put("hho_slide_load", true);
        // The next page is kept across the tests of a class; each starts from the first.
        SPUtils.getInstance().remove("visitor_cursor");
        // The in-memory cursor is a static field, so it also survives between tests.
        FeedsRepository.cursor = null;
        MainActivity activity = launch(MainActivity.class, MainActivity.createLauncherIntent(RuntimeEnvironment.getApplication())).get();
        FenvaToFragment feed = null;
        // Up to 200 pumps of 50 ms, looking the fragment up again each time since it may appear
        // late; on timeout the last lookup is returned as it is, possibly null.
        for (int i = 0; i < 200 && (feed == null || feed.feedItems == null || feed.feedItems.isEmpty()); i++) {
            pump(50);
            feed = findFeed(activity.getSupportFragmentManager());
        }
        return feed;
    }

    @Test
    public void homeShowsTheServersFeed() throws Exception {
        FenvaToFragment feed = openHomeFeed();

        List<String> ids = new ArrayList<>();
        for (Object item : feed.feedItems) {
            ids.add(((FenvaToFeedItem) item).itemId);
        }
        // The server's order is expected, with i5 before i4; only the first five ids are checked.
        assertEquals(List.of("i1", "i2", "i3", "i5", "i4"), ids.subList(0, 5));
    }

    @Test
    public void scrollingPastTheFirstPageShowsTheNextOne() throws Exception {
        FenvaToFragment feed = openHomeFeed();

        feed.viewPager.setCurrentItem(10, false);
        // Jumping to item 10 is expected to load the next page; the loop waits until the list
        // grows past 15 items, and the 16th item must then be i16.
        for (int i = 0; i < 200 && feed.feedItems.size() <= 15; i++) {
            pump(50);
        }

        assertEquals("i16", feed.feedItems.get(15).itemId);
    }

    @Test
    public void tappingBuyOnTheGoodsCardOpensTheDetail() throws Exception {
        FenvaToFragment feed = openHomeFeed();
        // Index 4 is i4 in the order checked above.
        feed.viewPager.setCurrentItem(4, false);
        TextView buy = null;
        // Waits until the buy text is found, shown and laid out, since the tap goes to its centre.
        for (int i = 0; i < 200 && (buy == null || !buy.isShown() || buy.getWidth() == 0); i++) {
            pump(50);
            for (Object holder : feed.feedPagerAdapter.holders) {
                VideoPageHolder page = (VideoPageHolder) holder;
                if ("i4".equals(page.feedItem.itemId)) {
                    buy = ((CategoryViewHolder) ((HomeFeedBinding) page.pageContext).tagsView).actionText;
                }
            }
        }

        int[] at = new int[2];
        buy.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            feed.requireActivity().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + buy.getWidth() / 2f, at[1] + buy.getHeight() / 2f, 0));
        }
        // A view posts its click on the up event, so the looper must run before the started intent
        // is read.
        idle(100);

        assertEquals("i4", Uri.parse(nextStarted().getStringArrayExtra("urls")[0]).getQueryParameter("itemId"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // titles measured as drawn, so the tabs have their real size
    public void tappingACategoryTabSwitchesTheCategory() throws Exception {
        // The category feed is reached by signing in on an H5 page and routing home with
        // recreate=1 through the bridge call.
        MainActivity activity = LoginTest.openH5Page();
        LoginTest.signIn(activity, "u1001", "tk-u1001-7f3a").call("routing.navigateTo", "{\"data\":{\"url\":\"mallapp://mallclient/page/home?recreate=1\"}}");
        FenvaToFragment feed = null;
        for (int i = 0; i < 200 && (feed == null || feed.categoryAdapter == null || feed.feedItems.isEmpty()); i++) {
            pump(50);
            feed = findFeed(activity.getSupportFragmentManager());
        }
        pump(500);
        assertEquals("fashion", feed.categoryCode);

        // Position 1 of the tab list is expected to be the home tab.
        View home = feed.categoryRecyclerView.getLayoutManager().findViewByPosition(1);
        int[] at = new int[2];
        home.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + home.getWidth() / 2f, at[1] + home.getHeight() / 2f, 0));
        }
        // The loop is done once i3, the first home item, leads the list; the empty check keeps
        // get(0) off an empty list.
        for (int i = 0; i < 200 && !"i3".equals(feed.feedItems.isEmpty() ? null : feed.feedItems.get(0).itemId); i++) {
            pump(50);
        }

        assertEquals("home", feed.categoryCode);
        List<String> ids = new ArrayList<>();
        for (Object item : feed.feedItems) {
            ids.add(((FenvaToFeedItem) item).itemId);
        }
        assertEquals(List.of("i3", "i4", "i12"), ids.subList(0, 3));
        assertEquals(15, ids.size());
    }

    @Test
    public void aVisitorsLikeOrPointTapOpensTheLoginPage() throws Exception {
        FenvaToFragment feed = openHomeFeed();
        VideoPageHolder page = (VideoPageHolder) feed.feedPagerAdapter.holders.get(0);

        page.onLikeClicked(page.feedItem);
        // The login intent is read before the point tap, since nextStarted takes started intents
        // one at a time, in order.
        Intent login = nextStarted();
        feed.pointView.performClick();
        idle(100);

        assertEquals("/flutter/account/third/login", Uri.parse(login.getStringArrayExtra("urls")[0]).getPath());
        // The visitor's like must not be recorded as liked.
        assertFalse(page.isLikedLive.getValue());
        assertEquals("/flutter/account/third/login", Uri.parse(nextStarted().getStringArrayExtra("urls")[0]).getPath());
    }

    @Test
    public void theAssociatedGoodsShowTheirRankBadge() throws Exception {
        FenvaToFragment feed = openHomeFeed();
        VideoPageHolder page = null;
        // Waits until the first page's goods list has rows.
        for (int i = 0; i < 200 && (page == null || page.categoryList.getChildCount() == 0); i++) {
            pump(50);
            page = feed.feedPagerAdapter.holders.isEmpty() ? null : (VideoPageHolder) feed.feedPagerAdapter.holders.get(0);
        }
        idle(100);

        FeedItemBinding5 row = DataBindingUtil.getBinding(page.categoryList.getChildAt(0));
        assertNotNull(row.badgeImage.getDrawable());
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation(); // the app leaves the screen and comes back
        // Pause, stop, restart, start and resume are called in the order Android uses when an app
        // returns to the foreground.
        instrumentation.callActivityOnPause(feed.requireActivity());
        instrumentation.callActivityOnStop(feed.requireActivity());
        instrumentation.callActivityOnRestart(feed.requireActivity());
        instrumentation.callActivityOnStart(feed.requireActivity());
        instrumentation.callActivityOnResume(feed.requireActivity());
        idle(100);
        assertNotNull(row.badgeImage.getDrawable());
    }
}
