/*
 * Detects an ANR in the current app and saves one report per distinct main-thread stack. reportAnr
 * asks ActivityManager for processes in an error state and keeps only ANR entries whose uid is
 * this app's. It serializes the main looper thread's stack into a JSON array string and saves it
 * through InstrumentData only when that string differs from lastStack and the stack has a
 * qualifying frame. lastStack is the only state carried between calls.
 */
package anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import tasks.AnrCheckRunnable

/**
 * Detector for analyzing ANR (Application Not Responding) errors.
 */
object AnrDetector {
    /**
     * Compared with ProcessErrorStateInfo.condition; entries with any other condition value are
     * ignored.
     */
    private const val ANR_CONDITION = 2
    private const val COM_FACEBOOK_APPEVENTS_CODELESS = "com.facebook.appevents.codeless"
    private const val COM_FACEBOOK_APPEVENTS_SUGGESTEDEVENTS = "com.facebook.appevents.suggestedevents"
    private const val ON_CLICK = "onClick"
    private const val ON_ITEM_CLICK = "onItemClick"
    private const val ON_TOUCH = "onTouch"

    /**
     * Read once when the object initializes and used to pick this app's entries out of the
     * system-wide error list.
     */
    val myUid = Process.myUid()
    val scheduledExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * JSON of the last saved stack, updated only when a report is built, so a stack rejected for
     * having no qualifying frame is checked again on the next call.
     */
    var lastStack = ""
    val anrCheckRunnable: Runnable = AnrCheckRunnable.INSTANCE

    /**
     * Checks for an ANR and reports information if a corresponding process is found.
     * @param activityManager the system service for managing processes
     */
    fun reportAnr(activityManager: ActivityManager) {
        // A null list leaves nothing to scan, so the method returns without saving.
        val processesError =
                    activityManager.processesInErrorState ?: return
                outerloop@for (process in processesError) {
                    if (process.condition == ANR_CONDITION) {
                        val uid = process.uid
                        if (uid == myUid) {
                            val thread = Looper.getMainLooper().thread
                            val jsonArray = JSONArray()
                            // Each frame becomes one string element, so a two-frame stack gives a
                            // two-entry array; this text is both the duplicate check and the
                            // report body.
                            for (element:StackTraceElement in thread.stackTrace) {
                                val strStack = element.toString()
                                jsonArray.put(strStack)
                            }
                            val jsonStr = jsonArray.toString()
                            // Only report a main-thread stack that differs from the last reported one
                            if (jsonStr != lastStack) {
                                val trace = thread.stackTrace
                                // Set by the first frame that passes isFromFbOrMeta and is not a
                                // skipped click or touch handler; if it stays false the method
                                // moves to the next process entry.
                                var matched = false
                                if (trace != null) {
                                    elementLoop@for (element in trace) {
                                        if (InstrumentUtility.isFromFbOrMeta(element)) {
                                            val packageNamePrefix =
                                                element.className.startsWith(COM_FACEBOOK_APPEVENTS_CODELESS) ||
                                                        element.className.startsWith(
                                                            COM_FACEBOOK_APPEVENTS_SUGGESTEDEVENTS
                                                        )
                                            // Codeless or suggested-events frames whose method
                                            // starts with onClick, onItemClick or onTouch are
                                            // passed over, so a stack whose only accepted frames
                                            // are such handlers is not reported.
                                            if (packageNamePrefix && (
                                                        element.methodName.startsWith(
                                                            ON_CLICK
                                                        ) ||
                                                                element.methodName.startsWith(
                                                                    ON_ITEM_CLICK
                                                                ) ||
                                                                element.methodName.startsWith(ON_TOUCH)
                                                        )) {
                                                continue@elementLoop
                                            }
                                            matched = true
                                            break
                                        }
                                    }
                                }
                                if (!matched) {
                                    continue@outerloop
                                }
                                // Stored before saving so that an identical stack on a later call
                                // is skipped.
                                lastStack = jsonStr
                                val report = InstrumentData.Builder.build(
                                    process.shortMsg,
                                    jsonStr
                                )
                                report.save()
                            }
                        }
                    }
                }
    }
}
