/*
 * Carries a count, an image and a title for hot goods and for liked goods; every field has a
 * default, so it can be built with no arguments.
 */
package com.renlaro.android.hhostore.home.vo

import androidx.annotation.Keep

@Keep
data class DiscoveryGoodsVO(
        var hotGoodsCount: Long = 0,
        var hotGoodsImage: String = "",
        var hotGoodsTitle: String = "",
        var myLikeGoodsCount: Long = 0,
        var myLikeGoodsImage: String = "",
        var myLikeGoodsTitle: String = "",
)
