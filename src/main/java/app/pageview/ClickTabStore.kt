/*
 * Wraps the default SPUtils file with typed put and get calls, several of them aliases that
 * forward to putString, putBoolean or getPref. Every put records its key in the shared keys set
 * before writing, and reads leave the set untouched. Missing strings read as "", and missing
 * booleans read as false unless a default is given.
 */
package app.pageview

import com.blankj.utilcode.util.SPUtils

/**
 * The app's settings store (HHOSettings) over the default SPUtils file. keys, cachedKeys and tabs
 * are one set: the keys written through this store.
 */
object ClickTabStore {
    @JvmField
    val keys = HashSet<String>()

    @JvmField
    val cachedKeys = keys

    @JvmField
    val tabs = keys

    private fun sp() = SPUtils.getInstance()

    @JvmStatic
    fun putString(key: String, value: String?) {
        keys.add(key)
        sp().put(key, value)
    }

    @JvmStatic
    fun put(key: String, value: String?) = putString(key, value)

    @JvmStatic
    fun saveJson(key: String, value: String?) = putString(key, value)

    @JvmStatic
    fun putClickedValue(key: String, value: String?) = putString(key, value)

    /**
     * An absent key reads as "", the same as a stored empty string.
     */
    @JvmStatic
    fun getPref(key: String): String = sp().getString(key, "")

    @JvmStatic
    fun getClickedValue(key: String): String = getPref(key)

    @JvmStatic
    fun getString(key: String): String = getPref(key)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        keys.add(key)
        sp().put(key, value)
    }

    @JvmStatic
    fun markClicked(key: String, value: Boolean) = putBoolean(key, value)

    @JvmStatic
    fun markShown(key: String, value: Boolean) = putBoolean(key, value)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean = false): Boolean = sp().getBoolean(key, defValue)

    @JvmStatic
    fun isShown(key: String): Boolean = getBoolean(key, false)

    @JvmStatic
    fun putInt(key: String, value: Int) {
        keys.add(key)
        sp().put(key, value)
    }

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int = sp().getInt(key, defValue)
}
