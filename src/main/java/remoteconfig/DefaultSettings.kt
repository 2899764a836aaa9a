package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * 远程配置的 settings：最小拉取间隔为 0。
 */
val DefaultSettings: FirebaseRemoteConfigSettings.Builder.() -> Unit = {
    minimumFetchIntervalInSeconds = 0

}
