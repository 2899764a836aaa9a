/*
 * Runs Facebook's ModelManager integrity-detection task on one string and reports whether it
 * returned a label other than "none". The two companion flags are public static state that this
 * code does not touch.
 */
package app.security

import com.facebook.appevents.ml.ModelManager

class IntegrityChecker {
    companion object {
        @JvmField
        var integrityDetected = false
        @JvmField
        var integrityReported = false

        /**
         * Runs the integrity model on the given text; true when it reports anything other than "none".
         */
        @JvmStatic
        fun checkIntegrity(droidplusStr: String): Boolean {
            // Only the text changes between calls. The 30 floats passed with it are all zero.
            val aInts = FloatArray(30)
            for (i in 0..29) {
                aInts[i] = 0f
            }

            val aStrings = arrayOf(droidplusStr)
            val res = ModelManager.predict(
                ModelManager.Task.MTML_INTEGRITY_DETECT,
                arrayOf(aInts),
                aStrings
            )
            val resMsg = if ((res != null) && res[0] != null) res[0] as String else "none"

            return ("none" != resMsg)
        }
    }
}
