/*
 * Maps three nullable JSON fields (two Doubles and one String) onto Kotlin names through Gson's
 * SerializedName, imported here as JsonName.
 */
package com.renlaro.android.hhostore.remoteconfig

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class Condition(
    @JsonName("new_install_ts")
    val newInstallTs: Double?,

    @JsonName("effective_max_installation_time")
    val maxInstallTs: Double?,

    @JsonName("meta_fields_bool_key")
    val metaFieldsKey: String?
)
