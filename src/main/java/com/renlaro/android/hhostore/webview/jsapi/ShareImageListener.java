/*
 * Listens to the Glide image download started by ShareMenuTask. On success it shares the
 * downloaded file path, together with the task's title, text and link, through
 * ForwardingApi.shareContent, then parks the task's callback in pendingCallback for the resume
 * check. On a failure or an empty path it hands the callback an error result directly. Both
 * methods return false, so Glide still delivers the outcome to its target as usual.
 */
package com.renlaro.android.hhostore.webview.jsapi;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import bridge.JsResult;

class ShareImageListener implements RequestListener {
    private final ShareMenuTask owner;
    private final String title;
    private final String text;
    private final String link;

    public ShareImageListener(ShareMenuTask owner, String title, String text, String link) {
        this.owner = owner;
        this.title = title;
        this.text = text;
        this.link = link;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target target, boolean isFirstResource) {
        if (owner.callback != null) {
            // The error result carries the GlideException message.
            owner.callback.a(JsResult.error(e.getMessage()));
        }
        return false;
    }

    @Override
    public boolean onResourceReady(@NonNull Object resource, @NonNull Object model, Target target, @NonNull DataSource dataSource, boolean isFirstResource) {
        // downloadOnly requests produce a File, so the resource is cast to File.
        var file = (File)resource;
        String path = null;
        // path is assigned inside the condition. A null file or an empty path sends an error with
        // a null message, and nothing is shared.
        if (file == null || TextUtils.isEmpty(path = file.getPath())) {
            if (owner.callback != null) {
                owner.callback.a(JsResult.error((String)null));
            }
        } else {
            ForwardingApi.shareContent(owner.outer, title, text, link, path);
            // Kept until the lifecycle callback completes it
            owner.outer.pendingCallback = owner.callback;
        }
        return false;
    }
}
