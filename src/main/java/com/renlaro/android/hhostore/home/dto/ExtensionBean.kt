package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

/**
 * 扩展特征数据
 * @param quality 视频资源质量
 * @param type 扩展信息类型
 * @param productImageUrl 素材 图片url
 * @param productTitle 素材标题 描述
 * @param videoUrlB 视频url
 */
@Keep
data class ExtensionBean(
    val contentLabelFeeling: String,
    val contentLabelForm: String,
    val contentLabelSex: String,
    val contentLabelShot: String,
    val extension: String,
    val extensionProducts: String,
    val order: Long,
    val productImageUrl: String,
    val productTitle: String,
    val quality: String,
    val saleType: String,
    val type: String,
    val videoUpdateTime: Long,
    val videoUrlB: String,
    val maskData: String,
    var _maskDataBean: MaskDataBean?,
)
