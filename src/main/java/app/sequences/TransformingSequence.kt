/*
 * Lazily maps a source sequence. Each iterator takes a fresh source iterator and applies transform
 * to one element per next call, so nothing runs until it is iterated.
 */
package app.sequences

internal class TransformingSequence<T, R>(
    private val source: Sequence<T>,
    private val transform: (T) -> R
) : Sequence<R> {
    override fun iterator(): Iterator<R> {
        return object : Iterator<R> {
            private val sourceIterator = source.iterator()

            override fun next(): R {
                return transform(sourceIterator.next())
            }

            override fun hasNext(): Boolean {
                return sourceIterator.hasNext()
            }
        }
    }
}
