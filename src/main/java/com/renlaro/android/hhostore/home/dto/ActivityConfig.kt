/*
 * Carries three nullable strings: a display image, a URL and a type.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class ActivityConfig (
    val activityDisplayImage:String?,
    val activityUrl:String?,
    val activityType: String?
)
