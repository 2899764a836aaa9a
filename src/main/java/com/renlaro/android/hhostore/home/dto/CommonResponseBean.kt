/*
 * Wraps nullable data of type T with a success flag and error fields.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class CommonResponseBean<T>(
    val data:T?,
    val success: Boolean,
    val errorCode:String?,
    val errorMessage: String?
)
