/*
 * Initializing this object builds a set backed by a WeakHashMap.
 */
package app.util

import java.util.Collections
import java.util.WeakHashMap

object WeakSets {
    init {
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    }
}
