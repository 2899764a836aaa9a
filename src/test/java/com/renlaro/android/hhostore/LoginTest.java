/*
 * Two tests open an H5 login page through the "urls" extra, wait until remote config holds a
 * fetched value, and then sign in by sending a Login_Success event through the page's DWebView.
 * One then navigates home with recreate=1 and waits until the feed child fragment has its category
 * adapter and a bucket id is set, checking the server's two categories. The other signs in with
 * the token "expired" and waits until a Flutter page is on top, by which point the session has
 * been dropped and the login route opened. openH5Page and signIn are static and package-visible,
 * so they can be called from other classes in the package.
 */
package com.renlaro.android.hhostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renlaro.android.hhostore.config.RemoteConfigManager;

import app.webview.AbsWebViewFragment;
import fenvato.FenvaToFragment;
import flutter.AppFlutterFragment;
import session.AuthSession;
import wendu.dsbridge.DWebView;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An H5 page signs the user in as the login page does: basics.sendEvent with Login_Success. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppHost {

    /**
     * Polls up to 200 times, sleeping 50 ms and idling 50 each round, stopping once done is true;
     * on timeout it returns quietly and the assertions that follow report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(50);
        }
    }

    static MainActivity openH5Page() throws InterruptedException {
        SPUtils.getInstance().put("hho_slide_load", true);
        Intent intent = MainActivity.createLauncherIntent(RuntimeEnvironment.getApplication())
                .putExtra("urls", new String[] {"https://m.mall.example/pages/login"});
        MainActivity activity = launch(MainActivity.class, intent).get();
        // Waits until the category switch value comes from fetched remote config rather than a
        // default, so sign-in happens after config is in place.
        await(() -> FirebaseRemoteConfig.getInstance().getValue("android_feeds_category_switch").getSource()
                == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE);
        return activity;
    }

    static DWebView signIn(MainActivity activity, String userId, String token) {
        DWebView page = (DWebView) ((AbsWebViewFragment) activity.pageStack.getLast()).webView;
        // The event JSON is built by concatenation,
        // {"data":{"name":"Login_Success","data":{"userId":…,"token":…}}}, so userId and token
        // must contain no quotes or backslashes.
        page.call("basics.sendEvent", "{\"data\":{\"name\":\"Login_Success\",\"data\":{\"userId\":\"" + userId
                + "\",\"token\":\"" + token + "\"}}}");
        return page;
    }

    @Test
    public void signedInHomeShowsTheServersCategories() throws Exception {
        MainActivity activity = openH5Page();

        DWebView page = signIn(activity, "u1001", "tk-u1001-7f3a");
        // The session is signed in as soon as the call returns, with uid2 set to the given user
        // id.
        assertTrue(AuthSession.isLoggedIn());
        assertEquals("u1001", AuthSession.getUid2());

        // recreate=1 in the home link rebuilds the home page, so its feed is created after
        // sign-in.
        page.call("routing.navigateTo", "{\"data\":{\"url\":\"mallapp://mallclient/page/home?recreate=1\"}}");
        // A one-element array lets the await lambda store the fragment it finds, since a lambda
        // cannot assign a local.
        FenvaToFragment[] feed = new FenvaToFragment[1];
        await(() -> {
            Fragment home = (Fragment) activity.pageStack.getLast();
            // Children are searched only once home is added, because getChildFragmentManager
            // throws on a fragment not yet attached.
            for (Fragment f : home.isAdded() ? home.getChildFragmentManager().getFragments() : List.<Fragment>of()) {
                if (f instanceof FenvaToFragment) feed[0] = (FenvaToFragment) f;
            }
            return feed[0] != null && feed[0].categoryAdapter != null && RemoteConfigManager.getInstance().getBucketId() != null;
        });

        assertEquals(View.VISIBLE, feed[0].categoryRecyclerView.getVisibility());
        // The category bar is shown with the two categories the server returns for a signed-in
        // user, and the bucket id reads "local".
        assertEquals(2, feed[0].categoryAdapter.getItemCount());
        assertEquals("local", RemoteConfigManager.getInstance().getBucketId());
    }

    @Test
    public void aTokenTheServerRefusesLogsOutToTheLoginPage() throws Exception {
        MainActivity activity = openH5Page();

        // The session starts signed in with the refused token, and the refusal arrives later from
        // the server.
        signIn(activity, "u1001", "expired");
        assertTrue(AuthSession.isLoggedIn());
        await(() -> activity.pageStack.getLast() instanceof AppFlutterFragment);

        assertFalse(AuthSession.isLoggedIn());
        // Signing out resets uid2 to an empty string rather than null.
        assertEquals("", AuthSession.getUid2());
        assertEquals("/account/third/login",
                ((AppFlutterFragment) activity.pageStack.getLast()).getArguments().getString("initial_route"));
    }
}
