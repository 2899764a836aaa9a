/*
 * Plain holder that pairs a local Uri with a remote URL string.
 */
package com.renlaro.android.hhostore.upload.model;

import android.net.Uri;

import androidx.annotation.Keep;

@Keep
public class ImageUploadResult {
    public Uri localUri;
    public String remoteUrl;
}
