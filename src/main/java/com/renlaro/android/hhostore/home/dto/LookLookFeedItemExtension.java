/*
 * Holds extra data for one feed item: like, dislike, want-buy, share, comment and FAQ counts, plus
 * the current user's state in a support-points campaign against targetPoints. The time fields are
 * primitive longs, so an absent value reads as 0. The status, wantBuyStatus and
 * currentUserSupported fields are strings, not booleans.
 */
package com.renlaro.android.hhostore.home.dto;

import androidx.annotation.Keep;

@Keep
public class LookLookFeedItemExtension {
    public long id;
    public String title;
    public String url;
    public String productImage;
    public String checkSampleUrl;
    public int totalLike;

    public String status;
    public String wantBuyStatus;
    public int totalWantBuy;

    // FAQ信息
    public int FAQCount;
    public String FAQMessage;
    public String FAQPhoto;
    public int totalDislike;

    // 进度状态
    public int progressStatus;
    // 当前用户给当前商品的支持点数
    public int currentUserSupportsPointsNum;
    // 当前用户的支持状态
    public String currentUserSupported;
    // 当前用户能给出的最大支持点
    public int currentUserMaxSupport;
    // 当前点数
    public int currentPoints;
    // 支持成功时间
    public long supportSellSuccessTime;
    public long supportPointsSuccessTime;
    // 支持点数结束时间
    public long supportPointFinishTime;
    // 支持创建时间
    public long supportCreateTime;
    // 实际售卖时间
    public long realSaleTime;
    // 目标点数
    public int targetPoints;
    // 优惠券到期时间
    public long couponExpireTime;
    // 预售开始时间
    public long presaleStartTime;
    // 预售结束时间
    public long presaleEndTime;

    public int totalShareCount;
    public int totalComment;
}
