package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

/**
 * <pre>
 *     des   :作者
 * </pre>
 */
@Keep
data class AuthorBean(
        val avatar: String,
        val nickName: String
)
