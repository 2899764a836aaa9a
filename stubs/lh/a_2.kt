// Stands in for kotlin.random.AbstractPlatformRandom (internal in the Kotlin stdlib).
package lh

import java.util.Random

abstract class a_2 : kotlin.random.Random() {
    abstract fun e(): Random

    open fun d(begin: Int, end: Int): Int = begin + e().nextInt(end - begin)

    override fun nextBits(bitCount: Int): Int = (e().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
}
