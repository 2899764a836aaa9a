package viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Implementation of [CreationExtras] that allows to add extras data
 */
class MutableExtras(
    initialExtras: CreationExtras
) : CreationExtras() {
    /**
     * Starts with no entries.
     */
    constructor() : this(Empty)

    init {
        // Entries are copied, so later set calls leave initialExtras unchanged.
        this.map.putAll(initialExtras.map)
    }

    override fun <T> get(key: Key<T>): T? {
        return this.map[key] as T?
    }

    fun <T> set(key: Key<T>, t: T?) {
        this.map[key] = t
    }
}
