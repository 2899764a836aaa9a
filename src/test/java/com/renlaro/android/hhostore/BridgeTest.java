/*
 * Launches MainActivity on an H5 page with the local server as backend and waits for Remote Config
 * to hold a fetched value. It then calls remote.dictionaryConfigForKey through DSBridge and checks
 * both the direct answer and the JavaScript callback.
 */
package com.renlaro.android.hhostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.webview.AbsWebViewFragment;
import wendu.dsbridge.DWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An H5 page calls the app's JS API by name through DSBridge. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest extends AppHost {

    @Test
    public void h5PageReadsRemoteConfigFetchedAtStart() throws Exception {
        SPUtils.getInstance().put("hho_slide_load", true);
        Intent intent = MainActivity.createLauncherIntent(RuntimeEnvironment.getApplication())
                .putExtra("urls", new String[] {"https://m.mall.example/pages/coupons"});
        MainActivity activity = launch(MainActivity.class, intent).get();
        // The loop runs at most 200 rounds of 50 ms real sleep plus 50 ms of looper time, about 10
        // s in all, until the key's value comes from the remote source; the loop ends either way.
        for (int i = 0; i < 200 && FirebaseRemoteConfig.getInstance().getValue("android_feeds_category_switch").getSource()
                != FirebaseRemoteConfig.VALUE_SOURCE_REMOTE; i++) {
            Thread.sleep(50);
            idle(50);
        }
        DWebView webView = (DWebView) ((AbsWebViewFragment) activity.pageStack.getLast()).webView;

        // _dscbstub names the callback, cb1, that the reply is sent to as a script.
        String answer = webView.call("remote.dictionaryConfigForKey",
                "{\"data\":{\"key\":\"android_feeds_category_switch\"},\"_dscbstub\":\"cb1\"}");
        String script = shadowOf(webView).getLastEvaluatedJavascript();

        assertEquals(0, new JSONObject(answer).getInt("code"));
        assertTrue(script, script.startsWith("try{window.cb1("));
        // The reply's JSON sits between try{window.cb1( and );delete, so it is cut out by those
        // two markers.
        JSONObject reply = new JSONObject(script.substring("try{window.cb1(".length(), script.indexOf(");delete")));
        assertEquals("true", reply.getJSONObject("data").getJSONObject("data").getString("android_feeds_category_switch"));
    }
}
