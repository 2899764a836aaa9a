/*
 * Adapts a Sequence to Iterable by handing out the sequence's own iterator.
 */
package app.sequences

class SequenceIterable(private val sequence: Sequence<Any>) : Iterable<Any> {
    override fun iterator(): Iterator<Any> {
        return sequence.iterator()
    }
}
