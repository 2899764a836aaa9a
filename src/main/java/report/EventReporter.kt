/*
 * Forwards each call unchanged to SlsLogger's shared instance. The constructor ignores its
 * Context, and instance is a shared reporter built with null.
 */
package report

import android.content.Context
import app.tallara.SlsLogger

/**
 * Reports business events through the shared SlsLogger.
 */
class EventReporter(context: Context?) {

    fun sendEvent(trackId: String?, arg1: String?, arg2: String?, vararg args: String?) {
        SlsLogger.getInstance().sendEvent(trackId, arg1, arg2, *args)
    }

    fun sendEventWithParams(trackId: String?, arg1: String?, arg2: String?, params: Map<String, Any>?) {
        SlsLogger.getInstance().sendMapEvent(trackId, arg1, arg2, params)
    }

    /**
     * arg4 and arg5 are passed on after arg2, in that order, ahead of the varargs.
     */
    fun sendEventWithSteps(trackId: String?, arg1: String?, arg2: String?, arg4: String?, arg5: String?, vararg args: String?) {
        SlsLogger.getInstance().sendEventWithSteps(trackId, arg1, arg2, arg4, arg5, *args)
    }

    fun report(trackId: String?, arg1: String?, arg2: String?, vararg args: String?) {
        // Same as sendEvent.
        sendEvent(trackId, arg1, arg2, *args)
    }

    companion object {
        @JvmField
        var instance: EventReporter = EventReporter(null)
    }
}
