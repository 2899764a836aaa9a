/*
 * Serves the setting bridge calls. These read the notification permission, open the app's system
 * notification settings, read remote config boolean switches, and read or toggle the mute setting.
 * Read calls answer right away on the bridge thread with a success result holding a switch field.
 * The two calls that act, switchNotification and switchMute, run on the UI thread and never answer
 * their handler. The mute state is read from the SPUtils key mute_switch, while toggling goes
 * through SoundSettings.
 */
package com.renlaro.android.hhostore.webview.jsapi

import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import app.feedback.SoundSettings
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import bridge.JsResult as ImageLoader
import contract.labels.Labeled
import org.json.JSONObject
import ui.fragment.PageHost
import remoteconfig.RemoteConfigManager
import wendu.dsbridge.CompletionHandler

/**
 * pageHost is used only to get the fragment that launches the notification settings screen.
 */
class SettingApi(val pageHost: PageHost): Labeled {

    val tag = "SettingApi"
    override fun getLabel(): String {
        return "setting"
    }

    @JavascriptInterface
    @Keep
    fun getNotificationSwitch(args: Any?, handler: CompletionHandler<Any>?) {
        val info = JSONObject()
        // Reports whether the system currently allows this app's notifications.
        info.put("switch", NotificationUtils.areNotificationsEnabled())
        Log.i(tag, "getNotificationSwitch:$info")
        handler?.a(ImageLoader.successResult(info))
    }

    @JavascriptInterface
    @Keep
    fun switchNotification(args: Any?, handler: CompletionHandler<Any>?) {

        // Posted to the UI thread because it starts an activity from the fragment. The handler is
        // never answered.
        ThreadUtils.runOnUiThread {
            // Opens the system notification settings of this app
            val fragment = pageHost.getFragment()
            // The intent carries the app's package, so the settings page for this app opens.
            // requireContext throws if the fragment is no longer attached.
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
            fragment.startActivity(intent)
        }
    }


    @JavascriptInterface
    @Keep
    fun getRemoteConfigSwitch(args: Any?, handler: CompletionHandler<Any>?) {
        // The answer is {key, switch} only for a non-empty key inside a JSONObject argument, and
        // an empty object in every other case.
        val info = JSONObject()
        if (args is JSONObject) {
            val remoteConfigKey = args.optString("key")
            if(!TextUtils.isEmpty(remoteConfigKey))
            {
                info.put("key", remoteConfigKey)
                // android_visitor_mode_switch is always reported as true without consulting remote
                // config, and other keys default to false when unset.
                if ("android_visitor_mode_switch".equals(remoteConfigKey)){
                    info.put("switch", true )
                }
                else {
                    info.put("switch", RemoteConfigManager.getBoolean(remoteConfigKey, false))

                }
            }
        }
        handler?.a(ImageLoader.successResult(info))
    }



    @JavascriptInterface
    @Keep
    fun getMuteSwitch(args: Any?, handler: CompletionHandler<Any>?) {
        val info = JSONObject()

        // Defaults to false when mute_switch has never been stored.
        info.put("switch", SPUtils.getInstance().getBoolean("mute_switch", false))
        Log.i(tag, "getMuteSwitch:$info")
        handler?.a(ImageLoader.successResult(info))
    }

    @JavascriptInterface
    @Keep
    fun switchMute(args: Any?, handler: CompletionHandler<Any>?) {
       // Toggles the sound through SoundSettings on the UI thread and sends nothing back to JS.
       ThreadUtils.runOnUiThread(Runnable{
            SoundSettings.switchSound()
        })
    }


}
