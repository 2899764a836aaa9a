/*
 * Carries one recommended comment text and a flag marking the first entry.
 */
package com.renlaro.android.hhostore.home.dto;

import androidx.annotation.Keep;

@Keep
public class CommentRecommendItem {
    public boolean isFirst; // 是否第一个
    public String content;
}
