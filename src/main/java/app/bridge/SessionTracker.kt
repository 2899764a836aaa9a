/*
 * Holds process-wide session state. start queues its startup work on the app executor at most
 * once, and getSessionId lazily creates one random UUID that stays fixed for the process. Both
 * methods are synchronized on the object.
 */
package app.bridge

import android.hardware.SensorManager
import app.callback.AppContext
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object SessionTracker {
    @JvmField
    val instance: SessionTracker = this


    @JvmField
    val eventBus = EventTrigger()
    @JvmField
    val enabled = AtomicBoolean(true)
    @JvmField
    val sending = AtomicBoolean(false)

    @JvmField
    var sessionId: String? = null
    @JvmField
    @Volatile
    var started = false

    @JvmField
    var sensorManager: SensorManager? = null
    @JvmField
    var sensorListener: SensorWatcher? = null

    @JvmStatic
    @Synchronized
    fun start(source: String) {
        // Later calls return at once, even before the queued work has run.
        if (started) return
        started = true

        AppContext.getExecutor().execute(androidx.activity.c_2(source))
    }

    @JvmStatic
    @Synchronized
    fun getSessionId(): String {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString()
        }
        val id = sessionId!!
        return id
    }
}
