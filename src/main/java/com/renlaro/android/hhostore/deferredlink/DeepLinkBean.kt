/*
 * Holds deferred deep link data. Two values are fixed at construction, and the rest are mutable:
 * filter and jump URIs, item id, and ad attribution such as source, medium, campaign and ad ids.
 */
package com.renlaro.android.hhostore.deferredlink

import androidx.annotation.Keep

/**
 * Every field defaults to null, so any subset can be supplied or filled in later.
 */
@Keep
data class DeepLinkBean(
    val deepLinkSub1: String? = null,
    val deepLinkValue: String? = null,

    var filterUri: String? = null,
    var jumpUri: String? = null,
    var itemId: String? = null,
    /**
     * 广告渠道来源
     */
    var mediaSource: String? = null,

    /**
     * 来源
     */
    var deepLinkMedium: String? = null,

    /**
     * 广告系列名称
     */
    var campaign: String? = null,

    /**
     * 广告系列id
     */
    var selectedCampaignIds: String? = null,

    /**
     * 广告组id
     */
    var selectedAdSetIds: String? = null,

    /**
     * 广告id
     */
    var selectedAdIds: String? = null,
)
