/*
 * Holds nullable details of an official experience: creator, avatar, nickname, source, video URL
 * and slogan.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class OfficialExperienceInfoVO(
    var creator: String?,
    var avatar: String?,
    var nickName: String?,
    var source: String?,
    var videoUrl: String?,
    var slogan: String?
)
