/*
 * One batch of feed items, with a cursor string and a flag telling whether more remain.
 */
package com.renlaro.android.hhostore.home.dto;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FenvaToFeedsList {
    public String nextCursor;
    public boolean hasMore;
    public List<FenvaToFeedItem> dataList;
}
