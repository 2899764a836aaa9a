package flow.internal

import kotlin.coroutines.CoroutineContext

/**
 * Context that carries [exception] and delegates all context operations to [delegate].
 */
internal class ExceptionContext(
    @JvmField val exception: Throwable,
    @JvmField val delegate: CoroutineContext
) : CoroutineContext by delegate
