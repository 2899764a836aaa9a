package com.renlaro.android.hhostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;

import app.home.feed.VideoPageHolder;
import com.renlaro.android.hhostore.home.dto.CommentItem;
import fenvato.FenvaToFragment;
import session.AuthSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs of the home feed's video pages: comments on an activity page, today's watch goal. */
@RunWith(RobolectricTestRunner.class)
public class FeedPageTest extends AppHost {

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

        pump(2000); // the danmaku places the first comment, an attitude with no colour of its own

        List<String> comments = new ArrayList<>();
        for (CommentItem item : page.feedItem._commentItemList) {
            comments.add(item.nickName + ": " + item.content);
        }
        assertEquals(List.of("Sae: Love it", "Aki: Great prices", "Ren: Bought two"), comments);
        assertEquals(View.VISIBLE, page.danmakuView.getVisibility());
    }

    @Test
    public void reachingTodaysWatchGoalShowsTheCompleteDialog() throws Exception {
        // A returning user, signed in as u1001 and past the favourite-tag guide.
        AuthSession.setLoginInfo2("u1001", "tk-u1001-7f3a");
        SPUtils.getInstance().put("hho_favorite_tag_guide_show", true);
        FeedTest.openHomeFeed();

        // The videos play on: the watch time goes to the server as they end and as the countdown does.
        Dialog complete = null;
        for (int i = 0; i < 200 && complete == null; i++) {
            Thread.sleep(50);
            idle(500);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.findViewById(R.id.image) != null) complete = dialog;
            }
        }

        assertTrue(complete.isShowing());
    }
}
