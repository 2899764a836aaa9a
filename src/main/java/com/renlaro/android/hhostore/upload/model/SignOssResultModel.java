/*
 * Plain holder with a single string field, signedContent.
 */
package com.renlaro.android.hhostore.upload.model;

import androidx.annotation.Keep;

@Keep
public class SignOssResultModel {
    public String signedContent;
}
