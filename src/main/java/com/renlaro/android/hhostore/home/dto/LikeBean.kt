/*
 * Holds one liker's profile, degree and top flag, and derives a masked nickname from the stored
 * one.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class LikeBean(
    val barrageId: Any,
    val comment: Any,
    val degree: Int,
    val nickName: String,
    val userAvatar: String,
    val userId: String,
    var _isTop: Boolean
) {
    /** Masks the nickname, keeping only its first and last characters. */
    fun realNickName(): String {
        if (nickName.isEmpty()) return nickName

        var name = nickName
        // A name that already starts with '*' is returned unchanged; otherwise "Alice" becomes
        // "A***e", and the one-character "A" becomes "A***A" because its first and last characters
        // are the same.
        if (nickName[0] != '*') {
            name = "${nickName[0]}***"
            if (nickName[nickName.length - 1] != '*') name += nickName[nickName.length - 1]
        }
        return name
    }
}
