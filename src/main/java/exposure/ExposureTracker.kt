package exposure

import android.os.SystemClock

/**
 * Adds up the time the page is shown: update(false) starts a visible span, update(true) ends it.
 */
class ExposureTracker {
    var visibleSince = -1L
    var exposedMillis = 0L

    fun update(paused: Boolean) {
        val now = SystemClock.elapsedRealtime()
        if (paused) {
            if (visibleSince >= 0) exposedMillis += now - visibleSince
            visibleSince = -1L
        } else if (visibleSince < 0) {
            visibleSince = now
        }
    }
}
