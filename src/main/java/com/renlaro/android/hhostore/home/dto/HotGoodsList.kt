/*
 * Wraps a list of hot-goods records with a total that is held separately from the list's size.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class HotGoodsList(
    val records: List<HotGoodsBean>,
    val total: Long
)
