/*
 * Each test opens an H5 coupons page as a returning user and calls the page's JS API through its
 * DWebView. call() registers a handler that appends each reply to the shared replies list and
 * waits until the list reaches a given count, returning the reply at that position. So a test's
 * count argument must number every handled call it has made so far, 1, 2, 3 in order; a call made
 * with no handler adds nothing. The controller is kept so the attribution test can give the window
 * focus after opening the page.
 */
package com.renlaro.android.hhostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;

import app.deeplink.DeepLinkManager;
import app.feeds.FeedsRepository;
import app.webview.AbsWebViewFragment;
import wendu.dsbridge.DWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** An H5 page's requests, mute switch and attribution token through the JS API. */
@RunWith(RobolectricTestRunner.class)
public class PageApiTest extends AppHost {
    /**
     * Replies in arrival order; JUnit builds a new instance for each test, so the list starts
     * empty each time.
     */
    private final List<JSONObject> replies = new ArrayList<>();
    private ActivityController<MainActivity> controller;

    private DWebView openPage() {
        SPUtils.getInstance().put("hho_slide_load", true);
        Intent intent = MainActivity.createLauncherIntent(RuntimeEnvironment.getApplication())
                .putExtra("urls", new String[] {"https://m.mall.example/pages/coupons"});
        controller = launch(MainActivity.class, intent);
        return (DWebView) ((AbsWebViewFragment) controller.get().pageStack.getLast()).webView;
    }

    /**
     * answers is the 1-based total expected so far; if that reply never comes within 200 rounds,
     * replies.get throws IndexOutOfBoundsException.
     */
    private JSONObject call(DWebView webView, String method, Object args, int answers) throws Exception {
        webView.call(method, args, reply -> replies.add((JSONObject) reply));
        for (int i = 0; i < 200 && replies.size() < answers; i++) {
            Thread.sleep(50);
            idle(50);
        }
        return replies.get(answers - 1);
    }

    @Test
    public void requestsAnswerWithTheServersBody() throws Exception {
        DWebView webView = openPage();

        // The post's "data" wraps the server's answer; after one LIKE mark on item i1 its body
        // reports totalMarkCount 1.
        JSONObject posted = call(webView, "request.post", new JSONObject().put("url", "user_like/mark").put("body",
                new JSONObject().put("contentType", "FEED").put("contentId", "i1").put("markType", "LIKE")), 1).getJSONObject("data");
        // Reading the status of the same item returns the LIKE just marked, so the post reached
        // the server before this call.
        JSONObject got = call(webView, "request.get", new JSONObject().put("url", "user_like/status?contentType=FEED&contentId=i1"), 2)
                .getJSONObject("data");
        // An unknown path still produces a reply, with 404 as its data code, rather than no
        // answer.
        JSONObject missing = call(webView, "request.get", new JSONObject().put("url", "no/such/path"), 3).getJSONObject("data");

        assertEquals(1, posted.getJSONObject("body").getInt("totalMarkCount"));
        assertEquals("LIKE", got.getJSONObject("body").getString("markType"));
        assertEquals(404, missing.getInt("code"));
    }

    @Test
    public void muteSetOrSwitchedIsReadBack() throws Exception {
        DWebView webView = openPage();

        // Only the count matters here: waiting for reply 1 makes sure setMute has finished before
        // the switch is read.
        call(webView, "ui.setMute", new JSONObject().put("mute", true), 1);
        boolean afterSet = call(webView, "setting.getMuteSwitch", null, 2).getJSONObject("data").getBoolean("switch");
        boolean pageStatus = call(webView, "basics.getPageStatus", null, 3).getJSONObject("data").getBoolean("isMute");
        // Called without a handler, so it adds no reply and the next call expects 4, not 5; idle
        // lets it run first.
        webView.call("setting.switchMute", null, null);
        idle(50);
        boolean afterSwitch = call(webView, "setting.getMuteSwitch", null, 4).getJSONObject("data").getBoolean("switch");

        assertTrue(afterSet);
        assertTrue(pageStatus);
        // The switch read after switchMute is false, flipped from the true that setMute set.
        assertFalse(afterSwitch);
    }

    @Test
    public void firstStartAttributionTokenGoesToThePageAndTheFeeds() throws Exception {
        DWebView webView = openPage();
        // Before the window has focus the token call reports no success.
        JSONObject before = call(webView, "attribution.getAtToken", null, 1);

        // Focus is given to the window, then the loop waits up to 200 rounds until DeepLinkManager
        // holds a token.
        controller.windowFocusChanged(true);
        for (int i = 0; i < 200 && DeepLinkManager.INSTANCE.getAtToken() == null; i++) {
            Thread.sleep(50);
            idle(50);
        }
        JSONObject after = call(webView, "attribution.getAtToken", null, 2);

        assertFalse(before.optBoolean("success"));
        assertEquals("at-local-1", after.getJSONObject("data").getString("atToken"));
        // A feeds request built with both arguments null carries the same token the page received.
        assertEquals("at-local-1", FeedsRepository.INSTANCE.buildFeedsRequest(null, null).getAtToken());
    }
}
