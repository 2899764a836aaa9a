package flow

/**
 * Covariant in T, so a Flow<Int> can be used as a Flow<Any>.
 */
interface Flow<out T> {

    /**
     * Accepts the given [collector] and
     * [emits][FlowCollector.emit] values into it.
     */
    public suspend fun collect(collector: FlowCollector<T>)
}
