package app.feedback

import androidx.lifecycle.MutableLiveData

/**
 * Manages sound-related settings such as enabling/disabling sound playback.
 * Implemented as a singleton for application-wide access.
 */
object SoundSettings {
    var enabled = false
    /**
     * enabled and enabledState are independent. Writing one does not update the other.
     */
    val enabledState = MutableLiveData(false)
}
