package settings

import remoteconfig.RemoteConfigManager

/** Switches read from remote config. */
object FeatureSwitch {
    /** Whether home tabs other than the feeds tab are preloaded; off unless remote config turns it on. */
    fun isPreloadEnabled(): Boolean = RemoteConfigManager.getBoolean("android_home_tab_preload_switch", false)
}
