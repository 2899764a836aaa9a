package com.renlaro.android.hhostore.home.dto;

import androidx.annotation.Keep;

@Keep
public class CompetitorInfo {
    /**
     * This is a float, unlike the int prices in FenvaToFeedItem, so convert before comparing.
     */
    public float competitorPrice; // 竞品价格
    public String competitorSource; // 竞品来源
}
