/*
 * Gson-mapped config holding the list of page strings read from the black_page_list key.
 */
package com.renlaro.android.hhostore.util

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as ConfigKey

@Keep
data class PageViewConfigBean(
    @ConfigKey("black_page_list")
    val blackPages: List<String>
)
