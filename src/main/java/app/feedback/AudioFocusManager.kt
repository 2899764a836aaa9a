/*
 * Tracks audio focus for a set of registered FocusListener keys and passes system focus changes on
 * to them. focusUpdater is where focus is requested or abandoned. It requests music-stream focus
 * when players has entries and focus is not held, and abandons focus once players is empty.
 * onAudioFocusChange updates hasFocus and calls the matching callback on a snapshot of the keys.
 * One shared instance comes from getInstance.
 */
package app.feedback

import android.content.Context
import android.media.AudioManager
import android.media.AudioManager.OnAudioFocusChangeListener
import com.blankj.utilcode.util.Utils
import java.util.HashSet
import java.util.WeakHashMap

class AudioFocusManager : OnAudioFocusChangeListener {
    val audioManager: AudioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Weak keys let a listener drop out once nothing else references it. The values are never read
     * in this class, so only the key set matters.
     */
    @JvmField
    val players: MutableMap<FocusListener, Any> = WeakHashMap()
    private val listeners get() = players
    var hasFocus: Boolean = false
    /**
     * Abandons focus with this same listener object, the one passed to requestAudioFocus in
     * focusUpdater.
     */
    private val focusRunnable: Runnable = Runnable { audioManager.abandonAudioFocus(this) }

    /** Holds focus while a player is registered and gives it back once none is. */
    @JvmField
    val focusUpdater: Runnable = Runnable {
        if (players.isEmpty()) {
            if (hasFocus) focusRunnable.run()
            hasFocus = false
        } else if (!hasFocus) {
            // hasFocus becomes true only if the system grants the request. A refused request
            // leaves it false, so the next run of focusUpdater asks again.
            hasFocus = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) ==
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange == -3 || focusChange == -2) {
            hasFocus = false
            if (listeners.size > 0) {
                // Copying the keys into a HashSet first means a callback that registers or removes
                // listeners does not modify the collection the loop is iterating.
                val listeners2 = HashSet(listeners.keys)
                val it2 = listeners2.iterator()
                while (it2.hasNext()) {
                    it2.next().onFocusLossTransient()
                }
            }
            return
        }
        if (focusChange == -1) {
            hasFocus = false
            if (listeners.size > 0) {
                val listeners1 = HashSet(listeners.keys)
                val it = listeners1.iterator()
                while (it.hasNext()) {
                    it.next().onFocusLoss()
                }
            }
            return
        }
        // Any focus code other than the three handled ones returns here and leaves hasFocus
        // unchanged.
        if (focusChange != 1) {
            return
        }
        hasFocus = true
        if (listeners.size > 0) {
            val listeners3 = HashSet(listeners.keys)
            val it3 = listeners3.iterator()
            while (it3.hasNext()) {
                it3.next().onFocusGain()
            }
        }
    }

    interface FocusListener {
        fun onFocusGain()

        fun onFocusLoss()

        fun onFocusLossTransient()
    }

    companion object {
        @Volatile
        private var instance: AudioFocusManager? = null

        @JvmStatic
        fun getInstance(): AudioFocusManager {
            // The instance is checked once without the lock and once inside it, so the lock is
            // taken only on first use. The field is @Volatile, so other threads see the finished
            // object.
            if (Companion.instance == null) {
                synchronized(AudioFocusManager::class.java) {
                    if (Companion.instance == null) {
                        Companion.instance = AudioFocusManager()
                    }
                }
            }
            return Companion.instance!!
        }
    }
}
