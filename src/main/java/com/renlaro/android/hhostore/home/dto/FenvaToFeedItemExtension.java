/*
 * Holds the like and share totals for one feed item, plus whether the current user liked it.
 */
package com.renlaro.android.hhostore.home.dto;

import androidx.annotation.Keep;

@Keep
public class FenvaToFeedItemExtension {
    // 这个itemId是feeds项目的id
    public String itemId;
    public int totalLikeCount;
    public int totalShareCount;
    public boolean currentUserLike;
}
