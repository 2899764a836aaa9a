/*
 * Two Robolectric tests open the refund web page in MainActivity and call its JS bridge through
 * the DWebView. The upload test waits for both bridge replies, then fetches the returned remoteUrl
 * with its own OkHttp client to compare bytes. The video test grants permissions first, waits for
 * the chooser the page's call starts, and checks where the capture intent writes.
 */
package com.renlaro.android.hhostore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.blankj.utilcode.util.SPUtils;

import app.webview.AbsWebViewFragment;
import wendu.dsbridge.DWebView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An H5 page picks and uploads media through the JS API; the app hands back a URL it can read an upload from. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest extends AppHost {

    /**
     * The hho_slide_load flag is stored before launch so the activity reads it at start; the last
     * entry of pageStack is taken as the refund page.
     */
    private static DWebView openRefundPage() {
        SPUtils.getInstance().put("hho_slide_load", true);
        Intent intent = MainActivity.createLauncherIntent(RuntimeEnvironment.getApplication())
                .putExtra("urls", new String[] {"https://m.mall.example/pages/refund"});
        MainActivity activity = launch(MainActivity.class, intent).get();
        return (DWebView) ((AbsWebViewFragment) activity.pageStack.getLast()).webView;
    }

    @Test
    public void base64ImageIsUploadedAndReadBack() throws Exception {
        DWebView webView = openRefundPage();
        byte[] image = "not really a png".getBytes(StandardCharsets.UTF_8);
        List<JSONObject> replies = new ArrayList<>();

        JSONObject args = new JSONObject().put("base64Image", "data:image/png;base64," + Base64.encodeToString(image, Base64.NO_WRAP))
                .put("objectKey", "refund/1.png").put("bucket", "n-order-refund");
        webView.call("media.uploadBase64Image", args, reply -> replies.add((JSONObject) reply));
        // Replies are kept in arrival order, so the assertions need this call, which has no
        // base64Image, to answer first with a failure and the upload above to answer second.
        webView.call("media.uploadBase64Image", new JSONObject().put("objectKey", "refund/2.png"), reply -> replies.add((JSONObject) reply));
        // At most 200 rounds of 50 ms, about 10 s in all; if fewer than two replies arrive, get(1)
        // below throws and the test fails.
        for (int i = 0; i < 200 && replies.size() < 2; i++) {
            Thread.sleep(50);
            idle(50);
        }

        assertFalse(replies.get(0).optBoolean("success"));
        String remoteUrl = replies.get(1).getJSONObject("data").getString("remoteUrl");
        // A fresh client with no app state reads the URL, and the body must equal the bytes from
        // before Base64 encoding.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(remoteUrl).build()).execute()) {
            assertEquals(200, response.code());
            assertArrayEquals(image, response.body().bytes());
        }
    }

    @Test
    public void aVideoRecordedFromTheChooserIsWrittenToAVideoRow() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        DWebView webView = openRefundPage();

        webView.call("media.chooseVideo", new JSONObject(), null);
        Intent chooser = null;
        // Started intents other than a chooser are read and dropped; if no chooser appears within
        // 200 rounds, the next line fails.
        for (int i = 0; i < 200 && (chooser == null || !Intent.ACTION_CHOOSER.equals(chooser.getAction())); i++) {
            pump(50);
            chooser = nextStarted();
        }

        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("video", output.getPathSegments().get(1));
    }
}
