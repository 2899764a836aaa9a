/*
 * Copies a collection's elements into an array in iteration order, sizing it from size() but
 * trusting the iterator: the array grows when more elements appear and is trimmed when fewer do.
 * toArrayWithBuffer follows the java.util.Collection.toArray(T[]) rule of filling the given buffer
 * when it fits and nulling the slot after the last element, and otherwise allocating an array of
 * the buffer's component type.
 */
package app.collections

object CollectionArrays {
    /**
     * Shared zero-length result, so empty inputs allocate nothing.
     */
    private val EMPTY_ARRAY = arrayOf<Any?>()

    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            return EMPTY_ARRAY
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext())
            return EMPTY_ARRAY
        var result = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) {
                    return result  // we're lucky: size is exact!
                }

                // estimate size of the remaining elements
                // (default rehashing policy: increase in 1.5 times and leave space for 1)
                var newSize = (i * 3 + 1).ushr(1)
                // Growth example: after 4 elements newSize is 13 >>> 1 = 6; once i*3+1 overflows,
                // the result is not above i, so the size is capped at Int.MAX_VALUE - 2.
                if (newSize <= i) {
                    // overflow / integer truncation
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                // The iterator gave fewer elements than size() reported, so trim to the i actually
                // read.
                result = result.copyOf(i)
                return result
            }
        }
    }

    fun toArrayWithBuffer(collection: Collection<*>, buffer: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            if (buffer.size > 0) buffer[0] = null
            return buffer
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (buffer.size > 0) buffer[0] = null
            return buffer
        }
        @Suppress("UNCHECKED_CAST")
        var result = if (size <= buffer.size) buffer else java.lang.reflect.Array.newInstance(buffer.javaClass.componentType, size) as Array<Any?>
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) {
                    return result  // we're lucky: size is exact!
                }

                // estimate size of the remaining elements
                // (default rehashing policy: increase in 1.5 times and leave space for 1)
                var newSize = (i * 3 + 1).ushr(1)
                if (newSize <= i) {
                    // overflow / integer truncation
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                break
            }
        }

        if (result !== buffer) {
            return result.copyOf(i)
        }
        // Reached only after the break with i below buffer.size, so this index is in range.
        buffer[i] = null
        return buffer
    }
}
