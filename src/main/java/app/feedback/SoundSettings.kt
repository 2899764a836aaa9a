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
    @JvmField
    val enabledState = MutableLiveData(false)
    val muteState get() = enabledState
    var muteTipShown = false
    @JvmField
    val instance = this

    /** Flips enabledState; an unset state counts as false. Main thread only. */
    fun switchSound() {
        enabledState.value = !(enabledState.value ?: false)
    }
}
