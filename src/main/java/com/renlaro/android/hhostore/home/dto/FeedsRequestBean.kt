/*
 * Holds the parameters of one feed request and lets callers compare two requests field by field
 * with isSame. Size is the only non-nullable parameter, so every other parameter may be absent.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class FeedsRequestBean(
    val deviceId: String?,
    val defaultPage: String?,
    val fenvatoIds: String?,
    val size: Int,
    val cursor: String?,
    val version: Int?,
    val activity: Int?,
    val settingPref: Int?,
    val atToken: String?,
    val messageId: String?,
    val pushParams: String?,
    val feedId: String?
) {
    // Compares all request parameters; false for null
    fun isSame(bean: FeedsRequestBean?): Boolean {
        // The same instance returns true at once, without comparing any fields.
        if (this === bean) return true
        // A null argument has a null javaClass, which never equals this class, so null returns
        // false here.
        if (javaClass != bean?.javaClass) return false
        // The javaClass check does not smart-cast, so the explicit cast is needed; it cannot fail
        // after the line above.
        bean as FeedsRequestBean
        // Kotlin's != on nullable fields calls equals, so two nulls count as equal.
        if (deviceId != bean.deviceId) return false
        if (defaultPage != bean.defaultPage) return false
        if (fenvatoIds != bean.fenvatoIds) return false
        if (size != bean.size) return false
        if (cursor != bean.cursor) return false
        if (version != bean.version) return false
        if (activity != bean.activity) return false
        if (settingPref != bean.settingPref) return false
        if (atToken != bean.atToken) return false
        if (messageId != bean.messageId) return false
        if (pushParams != bean.pushParams) return false
        if (feedId != bean.feedId) return false
        return true
    }
}
