package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

/**
 * 推广信息
 * @property title 信息标题
 * @property imageUrl 图片地址
 * @property jumpUrl 点击后跳转的链接
 */
@Keep
data class FeedPromotionBean(
    val button: Button?,
    val imageUrl: String?,
    val jumpUrl: String,
    val title: String
)
