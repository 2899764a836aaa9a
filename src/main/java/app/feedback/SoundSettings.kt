package app.feedback

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils

/**
 * Manages sound-related settings such as enabling/disabling sound playback.
 * Implemented as a singleton for application-wide access.
 */
object SoundSettings {
    var enabled
        get() = enabledState.value == true
        set(value) { enabledState.value = value }
    /**
     * The one mute state: enabled reads and writes it, and every write is kept under mute_switch.
     */
    @JvmField
    val enabledState = object : MutableLiveData<Boolean>(false) {
        override fun setValue(value: Boolean?) {
            super.setValue(value)
            SPUtils.getInstance().put("mute_switch", value == true)
        }
    }
    val muteState get() = enabledState
    var muteTipShown = false
    @JvmField
    val instance = this

    /** Flips enabledState; an unset state counts as false. Main thread only. */
    fun switchSound() {
        enabledState.value = !(enabledState.value ?: false)
    }
}
