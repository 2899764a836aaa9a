/*
 * Describes one hot-goods entry by item id, title, main image and a price held as a string.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class HotGoodsBean(
    val itemId: String,
    //价格
    val price: String,
    //主图地址
    val productImage: String,
    val title: String
)
