package flow.internal

import flow.FlowCollector
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Passes values on to [collector] only when they are emitted in the context the flow is collected in.
 */
internal class SafeCollector<T>(
    @JvmField val collector: FlowCollector<T>,
    @JvmField val collectContext: CoroutineContext
) : FlowCollector<T> {
    private val collectContextSize = collectContext.fold(0) { count, _ -> count + 1 }
    private var lastEmissionContext: CoroutineContext? = null

    override suspend fun emit(value: T) {
        val currentContext = coroutineContext
        currentContext.ensureActive()
        if (lastEmissionContext !== currentContext) {
            if (currentContext.fold(0, EmissionContextCheck(this)) != collectContextSize) throw IllegalStateException(
                "Flow invariant is violated:\n" +
                        "\t\tFlow was collected in $collectContext,\n" +
                        "\t\tbut emission happened in $currentContext.\n" +
                        "\t\tPlease refer to 'flow' documentation or use 'flowOn' instead"
            )
            lastEmissionContext = currentContext
        }
        collector.emit(value)
    }

    /**
     * Forgets the last checked context once collection ends.
     */
    fun releaseIntercepted() {
        lastEmissionContext = null
    }
}
