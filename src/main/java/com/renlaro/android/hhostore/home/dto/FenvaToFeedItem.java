/*
 * Models one feed card as read from JSON, with nested objects for the author, media, meta fields,
 * activity, scene and promotion. The six @SerializedName fields read the key given in the
 * annotation rather than one based on the field name. Primitive prices, times, counts and flags
 * read as 0 or false when their key is absent, while object and list fields stay null.
 */
package com.renlaro.android.hhostore.home.dto;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public class FenvaToFeedItem {
    public String type;
    public String cardType;
    public AuthorBean authorVO;
    public String category;
    public String feedId;
    public String itemId;
    public String bizType;
    public String title;
    public String titleJp;
    public List<String> titleTags;
    public List<String> titleTagsV2;
    public int originPrice;
    public int price;
    public int prePrice;
    /**
     * These times are primitive longs, so a missing pre-sale window reads as 0 rather than null.
     */
    public long preSaleStartTime;
    public long preSaleEndTime;
    public FenvaToFeedMedia media;
    public FenvaToMetaFields metaFields;

    /**
     * Reads the JSON key extension into this field. The _extension field below has another type
     * and binds to a different key.
     */
    @SerializedName("extension")
    public ExtensionBean newFoundExtension;

    @SerializedName("sceneVo")
    public SceneBean sceneInfo;

    @SerializedName("activityVO")
    public FeedsActivityBean activity;

    /**
     * Reads the snake_case key user_pref_info into FavoriteTagConfig, the same type that
     * getFavoriteTagConfig in IHomeHttpService returns.
     */
    @SerializedName("user_pref_info")
    public FavoriteTagConfig tagConfig;

    @SerializedName("specialFeedsInfo")
    public SpecialFeedsInfo specialFeedsInfo;

    @SerializedName("officialExperienceInfoVO")
    public OfficialExperienceInfoVO officialExperienceInfo;

    public String salesModel;
    public SevenRateItem sevenRate;
    public int readStatus; // 阅读状态
    public long _firstViewTime;
    // Feeds曝光后的上报状态
    public List<Integer> _reportedState = new ArrayList<>();
    public List<FenvaToFeedItem> _otherFeedsList; // 其他推荐的Feeds列表
    public List<FenvaToFeedItem> _associateFeedsList; // 关联商品
    public int _bestPrice;
    public List<CommentItem> _commentItemList; // 评论数据
    public FenvaToFeedItemExtension _extension;
    public String sceneH5Url; // 多场景承接页面
    public boolean scene; // 是否为多场景
    public String sceneBtnName; // 场景商品跳转按钮名字
    public String sceneBtnTitle; // 场景按钮标题文案
    public boolean hasOrder; // 是否有过订单
    public boolean hasPointRecord;
    public boolean realRefresh;

    public String kanKanId;
    public boolean includeNewUserProduct;

    public boolean manualGroupBuy;
    public String lowestPriceSkuId;
    public String associateCode; // 关联的code
    public String associateName; // 关联的词
    public String associateUrl; // 关联的链接
    public String shopifyProductDetailUrl;
    public String shopifyProductId;
    public List<FeedbackBean> feedBacks;
    public LikeListBean _likeInfo; // 点赞列表
    public String pushTitle;
    public String pushContent;
    public String competitorTag;
    public List<CompetitorInfo> competitorInfoVOList; // 竞品价格
    public FeedPromotionBean promotion; // 特殊推荐
}
