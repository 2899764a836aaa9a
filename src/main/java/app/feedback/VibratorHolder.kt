package app.feedback

import android.os.Vibrator

/**
 * Holds the device's vibrator service for application-wide access.
 */
object VibratorHolder {
    /**
     * Starts null, so callers must handle the unset case.
     */
    @JvmField
    var vibrator: Vibrator? = null
}
