/*
 * Wraps an existing iterator as a Sequence. constrainOnce makes a second iteration throw, because
 * that single iterator would already be consumed.
 */
package app.sequences

import app.base.SequencesBase

internal open class Sequences : SequencesBase() {
    companion object {
        @JvmStatic
        fun <T> asSequence(source: Iterator<T>): Sequence<T> {
            val asSequence: Sequence<T> = object : Sequence<T> {
                override fun iterator(): Iterator<T> {
                    return source
                }
            }
            return asSequence.constrainOnce()
        }
    }
}
