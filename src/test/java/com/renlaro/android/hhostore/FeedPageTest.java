package com.renlaro.android.hhostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import app.home.feed.VideoPageHolder;
import app.points.PointActivityManage;
import com.renlaro.android.hhostore.home.dto.CommentItem;
import fenvato.FenvaToFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs of the home feed's video pages: comments on an activity page, today's watch goal. */
@RunWith(RobolectricTestRunner.class)
public class FeedPageTest extends AppHost {

    private static void pump(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 50; i++) {
            Thread.sleep(50);
            idle(50);
        }
    }

    @Test
    public void anActivityPageShowsTheServersComments() throws Exception {
        FenvaToFragment feed = FeedTest.openHomeFeed();
        feed.attitudeListEnabled = true;

        feed.viewPager.setCurrentItem(3, false);
        VideoPageHolder page = null;
        for (int i = 0; i < 200 && (page == null || page.feedItem._commentItemList == null); i++) {
            pump(50);
            for (Object holder : feed.feedPagerAdapter.holders) {
                if ("i5".equals(((VideoPageHolder) holder).feedItem.itemId)) page = (VideoPageHolder) holder;
            }
        }

        List<String> comments = new ArrayList<>();
        for (CommentItem item : page.feedItem._commentItemList) {
            comments.add(item.nickName + ": " + item.content);
        }
        assertEquals(List.of("Aki: Great prices", "Ren: Bought two"), comments);
        assertEquals(View.VISIBLE, page.danmakuView.getVisibility());
    }

    @Test
    public void reachingTodaysWatchGoalShowsTheCompleteDialog() throws Exception {
        FeedTest.openHomeFeed();
        for (int i = 0; i < 200 && PointActivityManage.INSTANCE.getConfig() == null; i++) {
            pump(50);
        }

        PointActivityManage.INSTANCE.reportWatchTime("i1", 30);
        pump(1000);
        PointActivityManage.INSTANCE.reportWatchTime("i2", 30);
        Dialog complete = null;
        for (int i = 0; i < 200 && complete == null; i++) {
            pump(50);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.findViewById(R.id.image) != null) complete = dialog;
            }
        }

        assertTrue(complete.isShowing());
    }
}
