package net.quaretor

import android.content.Context
import android.net.nsd.NsdManager
import app.callback.AppContext
import app.ui.actions.ConfigRepository
import app.ui.actions.ServiceStatus

object NsdHelper {

    val registrationListeners = HashMap<String, NsdManager.RegistrationListener>()

    /**
     * Unregisters and forgets the listener stored under name; when none is stored, nothing
     * happens.
     */
    fun unregisterListener(name: String) {
        registrationListeners[name]?.let {
            val nsdManager = AppContext.getContext().getSystemService(Context.NSD_SERVICE) as NsdManager
            try {
                nsdManager.unregisterService(it)
            } catch (e: IllegalArgumentException) {
                // the listener is not registered with the manager
            }
            // The entry is dropped even when the manager rejects the listener, so repeating the
            // call with the same name does nothing.
            registrationListeners.remove(name)
        }
    }

    /**
     * False when there is no config entry or no statuses.
     */
    val isServiceEnabled: Boolean
        get() = ConfigRepository.getEntry(AppContext.getConfigKey())?.statuses?.contains(ServiceStatus.Enabled) == true
}
