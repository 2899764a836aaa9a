/*
 * Holds seventeen read-only device and install values and turns them into key=value strings. The
 * @Keep annotation stops code shrinking from removing or renaming the class and its members.
 */
package com.renlaro.android.hhostore.home.dto

import androidx.annotation.Keep

@Keep
data class AttrDeviceBean(
    val at_token: String,
    val app_version: String,
    val carrier_name: String,
    val connect_type: String,
    val country_code: String,
    val cpu_type: String,
    val device_brand: String,
    val device_id: String,
    val device_model: String,
    val install_begin_ts: Long,
    val language_code: String,
    val local_ip: String,
    val os: String,
    val os_version: String,
    val processor_count: Int,
    val screen_height: Int,
    val screen_width: Int,
) {
    /**
     * Builds one string per field, in declaration order, each keyed by that field's own name.
     * Values go in through string templates, so numbers print in decimal. For example, a
     * screen_width of 1080 gives screen_width=1080.
     */
    fun toArray(): Array<String> {
        return arrayOf(
            "at_token=$at_token",
            "app_version=$app_version",
            "carrier_name=$carrier_name",
            "connect_type=$connect_type",
            "country_code=$country_code",
            "cpu_type=$cpu_type",
            "device_brand=$device_brand",
            "device_id=$device_id",
            "device_model=$device_model",
            "install_begin_ts=$install_begin_ts",
            "language_code=$language_code",
            "local_ip=$local_ip",
            "os=$os",
            "os_version=$os_version",
            "processor_count=$processor_count",
            "screen_height=$screen_height",
            "screen_width=$screen_width",
        )
    }
}
