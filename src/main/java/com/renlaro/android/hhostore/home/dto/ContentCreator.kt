package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

/**
 * <pre>
 *     des   :内容创造者
 * </pre>
 */
@Keep
data class ContentCreator (
        val nickName: String?,
        val bio: String?,
        val id: String?,
        val avatar: String?,
        var _liked: Boolean?
)
