/*
 * Describes one product spec under a key, with Chinese and Japanese labels and values plus a unit.
 */
package com.renlaro.android.hhostore.home.dto;

import androidx.annotation.Keep;

@Keep
public class FeedSpec {
    public String key;
    public String cnDesc;
    public String jpDesc;
    public String cnValues;
    public String jpValues;
    public String unit; // 单位
}
