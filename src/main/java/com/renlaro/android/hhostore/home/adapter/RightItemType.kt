/*
 * Lists eleven fixed item kinds; their ordinals follow the declaration order.
 */
package com.renlaro.android.hhostore.home.adapter

enum class RightItemType {
    PROMOTION, PUSH, NEW_USER_PAGE, H5, SETTING_PREF_V3, ACTIVITY, GOODS, WANT, AI_FEEDS, FUNNY, NEW_FIND
}
