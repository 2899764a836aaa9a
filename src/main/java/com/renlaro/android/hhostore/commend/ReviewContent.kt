/*
 * Holds the review dialog texts. Each field is nullable and defaults to an empty string.
 */
package com.renlaro.android.hhostore.commend

import androidx.annotation.Keep

@Keep
data class ReviewContent(
    val title:String? = "",
    val subTitle:String? = "",
    /**
     * 确定 按钮
     */
    val positiveButtonText:String? = "",
    /**
     * 取消 按钮
     */
    val negativeButtonText:String? = "",
)
