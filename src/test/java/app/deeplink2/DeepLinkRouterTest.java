/*
 * Robolectric tests of DeepLinkRouter: which links give an intent and with which urls extra, which
 * links give none, how a share link's utm values reach FirebaseDeepLinkHandler, and how a flutter
 * link becomes fragment arguments. The urls helper asks createIntent for an intent and returns its
 * urls string array, or null when no intent comes back.
 */
package app.deeplink2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import app.deeplink.FirebaseDeepLinkHandler;
import flutter.AppFlutterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {
    private final DeepLinkRouter router = new DeepLinkRouter();
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    private String[] urls(String link) {
        Intent intent = router.createIntent(activity, Uri.parse(link), false);
        return intent == null ? null : intent.getStringArrayExtra("urls");
    }

    @Test
    public void linksBecomeTheUrlsOfMainActivity() {
        String page = "mallapp://mallclient/page/about";
        // A navigateTo action and an https /app link both carry their target in an encoded url
        // parameter, and the decoded page is expected as the single url.
        assertArrayEquals(new String[] {page}, urls("mallapp://mallclient/action/navigateTo?url=" + Uri.encode(page)));
        assertArrayEquals(new String[] {page}, urls("https://www.bazaar.example/app?url=" + Uri.encode(page)));
        assertArrayEquals(new String[] {"mallapp://mallclient/flutter/account"}, urls("mallapp://mallclient/flutter/account"));
        assertArrayEquals(new String[] {"https://m.mall.example/"}, urls("https://m.mall.example/"));
        // A product path on the main host is expected to become the mobile product page with its
        // id, 123, as productId.
        assertArrayEquals(new String[] {"https://m.mall.example/product.html?productId=123"}, urls("https://mall-main.example/products/123"));
        Intent clearTop = router.createIntent(activity, Uri.parse("mallapp://mallclient/page/about?clear_top=true"), false);
        assertTrue(clearTop.getBooleanExtra("clear_top", false));
    }

    @Test
    public void aShareLinkKeepsOnlyTheUtmValuesItHas() {
        router.createIntent(activity, Uri.parse("https://link.bazaar.example/app?deep_link_sub1=x&utm_source=s"), false);
        // The handler's info is read only after the main looper has run whatever createIntent left
        // queued.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("s", FirebaseDeepLinkHandler.INSTANCE.getDeepLinkInfo().getMediaSource());
        // The link has utm_source but no campaign value, so the campaign is expected to stay null.
        assertNull(FirebaseDeepLinkHandler.INSTANCE.getDeepLinkInfo().getCampaign());
    }

    @Test
    public void linksWithNothingToOpenGiveNoIntent() {
        assertNull(urls("mallapp://mallclient/action/navigateTo"));
        assertNull(urls("mallapp://mallclient/"));
        assertNull(urls("https://link.bazaar.example/"));
        assertNull(urls("https://link.bazaar.example/app"));
    }

    @Test
    public void flutterRoutesKeepTheirQueryAndHomeLinksWithAProductAreNoHome() {
        AppFlutterFragment flutter = (AppFlutterFragment) router.createFragment(activity,
                Uri.parse("mallapp://mallclient/flutter/account/third/login?from=push"), new Bundle());
        // The route is the path after /flutter, with its query kept.
        assertEquals("/account/third/login?from=push", flutter.getArguments().getString("initial_route"));
        assertFalse(DeepLinkRouter.isEmptyHomeUri(Uri.parse("https://m.mall.example/?productId=7")));
    }
}
