package com.renlaro.android.hhostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SPUtils;

import app.home.feed.VideoPageHolder;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import fenvato.FenvaToFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedTest extends AppHost {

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
        MainActivity activity = launch(MainActivity.class, MainActivity.createLauncherIntent(RuntimeEnvironment.getApplication())).get();
        FenvaToFragment feed = null;
        for (int i = 0; i < 200 && (feed == null || feed.feedItems == null || feed.feedItems.isEmpty()); i++) {
            Thread.sleep(50);
            idle(50);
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
        assertEquals(List.of("i1", "i2", "i3", "i5", "i4"), ids);
    }

    @Test
    public void aVisitorsLikeOpensTheLoginPage() throws Exception {
        FenvaToFragment feed = openHomeFeed();
        VideoPageHolder page = (VideoPageHolder) feed.feedPagerAdapter.holders.get(0);

        page.onLikeClicked(page.feedItem);

        Intent login = nextStarted();
        assertEquals("/flutter/account/third/login", Uri.parse(login.getStringArrayExtra("urls")[0]).getPath());
        assertFalse(page.isLikedLive.getValue());
    }
}
