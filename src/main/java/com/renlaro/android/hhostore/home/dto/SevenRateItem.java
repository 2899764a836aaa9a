/*
 * Holds an overall star score and a map of the rating distribution keyed by string.
 */
package com.renlaro.android.hhostore.home.dto;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class SevenRateItem {
    public int star; // 打分结果
    public Map<String, Integer> rateMap; // 评分分布
}
