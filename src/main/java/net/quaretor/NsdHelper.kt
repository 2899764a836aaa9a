/*
 * Keeps NSD registration listeners by name so they can be unregistered through NsdManager, and
 * reports whether the app settings enable smart login.
 */
package net.quaretor

import android.content.Context
import android.net.nsd.NsdManager
import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.SmartLoginOption

object NsdHelper {

    val registrationListeners = HashMap<String, NsdManager.RegistrationListener>()

    /**
     * Unknown names are ignored; a known entry is removed even if the manager rejects the
     * listener.
     */
    fun unregisterListener(name: String) {
        registrationListeners[name]?.let {
            val nsdManager = FacebookSdk.getApplicationContext().getSystemService(Context.NSD_SERVICE) as NsdManager
            try {
                nsdManager.unregisterService(it)
            } catch (e: IllegalArgumentException) {
                // the listener is not registered with the manager
            }
            registrationListeners.remove(name)
        }
    }

    /**
     * False when no settings are returned; true only when their smart login options include
     * Enabled.
     */
    val isServiceEnabled: Boolean
        get() = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId())?.smartLoginOptions?.contains(SmartLoginOption.Enabled) == true
}
