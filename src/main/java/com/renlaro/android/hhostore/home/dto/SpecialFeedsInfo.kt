/*
 * Carries one special feed entry's link, texts, video, images and ordering numbers, with every
 * field nullable.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

/**
 * Being a data class, equality and hashing compare all sixteen fields.
 */
@Keep
data class SpecialFeedsInfo(
    val h5url:String?,
    val h5Group:String?,
    val channel:String?,
    val bizType:String?,
    val index:Int?,
    val title:String?,
    val description:String?,
    val priority:Int?,
    val videoUrl:String?,
    val videoFirstFrameV2:String?,
    val firstUserImage:String?,
    val secondUserImage:String?,
    val thirdUserImage:String?,
    val fourthUserImage:String?,
    val mainImage:String?,
    val feedId:String?,
)
