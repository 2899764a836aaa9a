package app.feedback

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils

/**
 * Manages sound-related settings such as muting sound playback.
 * Implemented as a singleton for application-wide access.
 */
object SoundSettings {
    var muted
        get() = muteState.value == true
        set(value) { muteState.value = value }
    /**
     * The one mute state: muted reads and writes it, and every write is kept under mute_switch.
     */
    @JvmField
    val muteState = object : MutableLiveData<Boolean>(false) {
        override fun setValue(value: Boolean?) {
            super.setValue(value)
            SPUtils.getInstance().put("mute_switch", value == true)
        }
    }
    var muteTipShown = false
    @JvmField
    val instance = this

    /** Flips muteState; an unset state counts as false. Main thread only. */
    fun switchSound() {
        muteState.value = !(muteState.value ?: false)
    }
}
