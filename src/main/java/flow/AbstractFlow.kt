/*
 * Collecting wraps the collector in a SafeCollector bound to the caller's coroutine context, runs
 * the block against it, and releases it even on failure.
 */
package flow

import flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

internal abstract class AbstractFlow<T> : Flow<T> {

    public final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            // runs the flow's block against the checked collector
            (this as LambdaFlow<T>).block(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
