/*
 * Walks the array front to back; reading past the end throws NoSuchElementException and leaves the
 * position at the end.
 */
package app.collections

class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {
    private var index: Int = 0
    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
