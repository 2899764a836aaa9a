/*
 * Plays short sound effects through one SoundPool. It caches the pool's sound id for each raw
 * resource id, so each resource is loaded at most once. The constructor preloads a fixed list of
 * sounds, and playSound loads any resource not yet cached on demand before playing it. Both
 * methods are synchronized, so the check-then-load on the cache runs under the instance lock. The
 * shared instance comes from getInstance.
 */
package app.feedback

import android.media.SoundPool
import com.blankj.utilcode.util.Utils
import com.renlaro.android.hhostore.R
import java.util.concurrent.ConcurrentHashMap
import v7.isTrue
import v7.orZero

/**
 * Plays short sound effects using SoundPool.
 * A set of sounds is preloaded when the player is created.
 * Implemented as a singleton.
 */
class SoundEffectPlayer() {
    private val soundIds: MutableMap<Int, Int> = ConcurrentHashMap<Int, Int>()

    @Synchronized
    fun loadSound(soundResId: Int) {
        if (!soundIds.containsKey(soundResId)) {
            val soundId = soundPool.load(Utils.getApp(), soundResId, 0)
            soundIds[soundResId] = soundId
        }
    }

    fun play(soundResId: Int) = playSound(soundResId)

    @Synchronized
    fun playSound(soundResId: Int) {
        if (SoundSettings.muteState.isTrue()) return
        val soundId: Int
        if (soundIds.containsKey(soundResId)) {
            soundId = soundIds[soundResId].orZero()
        } else {
            soundId = soundPool.load(Utils.getApp(), soundResId, 0)
            soundIds[soundResId] = soundId
        }
        // The SoundPool.play arguments are full left and right volume, priority 0, no loop and
        // normal rate.
        soundPool.play(soundId, 1f, 1f, 0, 0, 1f)
    }

    /**
     * This property is declared above the init block because Kotlin runs property initializers and
     * init blocks in source order. The preloading in init needs the pool to exist already.
     */
    private val soundPool: SoundPool = SoundPool.Builder().build()

    init {
        loadSound(R.raw.coin_sound)
        loadSound(R.raw.seal)
        loadSound(R.raw.want_like_1)
        loadSound(R.raw.want_like_2)
        loadSound(R.raw.want_like_3)
        loadSound(R.raw.want_like_4)
        loadSound(R.raw.want_like_5)
        loadSound(R.raw.want_like_6)
        loadSound(R.raw.want_like_7)
        loadSound(R.raw.coin_gain)
    }

    companion object {
        @Volatile
        @JvmField
        var instance: SoundEffectPlayer? = null

        fun getInstance(): SoundEffectPlayer {
            // The instance is checked outside and again inside the class lock, so concurrent first
            // calls still create only one player.
            if (instance == null) {
                synchronized(SoundEffectPlayer::class.java) {
                    if (instance == null) {
                        instance = SoundEffectPlayer()
                    }
                }
            }
            return instance!!
        }
    }
}
