/*
 * Summarizes an activity's flag, description, type, link, images and task icons, plus progress as
 * activityRequiredDays against userAchievedDays. With no SerializedName annotations, JSON keys
 * must match the property names exactly.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class ActivitySummary(

    val activityEnabled:Boolean,
    //活动描述
    val activityDesc: String,
    val activityType:String,
    //活动链接
    val activityUrl:String,
    val activityRequiredDays:Int,
    val userAchievedDays:Int,
    val userCompleteAchieved: Boolean,
    val userDisplayImage: String,
    val activityFirstDisplayImage:String,

    val activityPointDisplayImage:String,
    val activityTaskBeginIcon:String,
    val activityTaskEndIcon:String,
)
