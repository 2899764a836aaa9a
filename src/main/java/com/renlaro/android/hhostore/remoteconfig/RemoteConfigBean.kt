/*
 * Maps a JSON object into a nullable condition map and a config left as raw JsonElement.
 */
package com.renlaro.android.hhostore.remoteconfig

import androidx.annotation.Keep

import com.google.gson.JsonElement

import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class RemoteConfigBean(
    @JsonName("hho_frc_condition")
    val condition: Map<String, Any>?,
    @JsonName("hho_frc_config")
    val configValue: JsonElement?
)
