/*
 * Runs on the UI thread, posted there by ForwardingApi.showShareMenu. It reads title, text, link
 * and imageUrl from a JSONObject. Without an image it shares the text at once and parks the
 * callback in ForwardingApi.pendingCallback. With an image it first downloads the file through
 * Glide, and ShareImageListener finishes the share. Data that is not a JSONObject makes the
 * callback get a failure result.
 */
package com.renlaro.android.hhostore.webview.jsapi;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import org.json.JSONObject;

import com.bumptech.glide.Glide;
import wendu.dsbridge.CompletionHandler;
import bridge.JsResult;

class ShareMenuTask implements Runnable {
    final ForwardingApi outer;
    final Object data;
    final CompletionHandler callback;

    public ShareMenuTask(ForwardingApi outer, Object data, CompletionHandler callback) {
        this.outer = outer;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (data instanceof JSONObject) {
            var title = ((JSONObject) data).optString("title");
            var text = ((JSONObject) data).optString("text");
            var link = ((JSONObject) data).optString("link");
            var imageUrl = ((JSONObject) data).optString("imageUrl");
            // Empty or missing imageUrl shares text only. For example, {"text":"hi"} goes straight
            // to a text/plain share.
            if (TextUtils.isEmpty(imageUrl)) {
                ForwardingApi.shareContent(this.outer, title, text, link, null);
                // Kept until the lifecycle callback completes it
                this.outer.pendingCallback = this.callback;
            } else {
                // Download the image to a file first, then share it
                Glide.with(Utils.getApp())
                        .downloadOnly()
                        .load(imageUrl)
                        .listener(new ShareImageListener(this, title, text, link))
                        .preload();
            }
        } else {
            if (this.callback != null) {
                this.callback.a(JsResult.failure());
            }
        }
    }
}
