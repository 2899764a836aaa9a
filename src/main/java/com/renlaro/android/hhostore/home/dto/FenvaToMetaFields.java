package com.renlaro.android.hhostore.home.dto;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class FenvaToMetaFields {
    /**
     * This is a boxed Long, so null means unset, unlike the long times in FenvaToFeedItem. Unboxing
     * a null throws.
     */
    public Long countDownEndTime; // 倒计时结束时间

    public int hotRank;

    public boolean pod;

    public String priceTag;

    @SerializedName("hotNameV2")
    public String hotName;

    public String hotUrl;

    @SerializedName("target_people_type")
    public String targetPeopleType;

    public String sceneCode;
    public String skuId;

    public Long restorePrice; // 还原价格
    public String purchaseType; // 购买方式
    public String feedsAttribute;
    public String valueName; // 展示文案
    public String valueUrl; // 展示文案图标

    /**
     * An unset boolean reads as false.
     */
    @SerializedName("trade_enableNewUserSpecialPrice")
    public boolean enableNewUserSpecialPrice;

    public boolean purchase;

    public float averageScore;
    public int totalCommentCount;
}
