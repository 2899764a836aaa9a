/*
 * Coroutine dispatcher backed by an Android Handler: dispatch posts blocks to the handler's looper
 * and delays use postDelayed. A rejected post cancels the coroutine's context and runs the block
 * on Dispatchers.IO instead. The immediate twin skips dispatch when the caller is already on that
 * looper.
 */
package app.choreo

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Runs coroutines on [handler]'s thread; with [invokeImmediately] it runs them in place when already there.
 */
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
internal class ChoreoHandler(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : ChoreoBase() {

    /**
     * The immediate variant returns itself, and the plain one builds one immediate copy that
     * shares the same handler and name.
     */
    override val immediate: ChoreoHandler =
        if (invokeImmediately) this else ChoreoHandler(handler, name, true)

    /**
     * The plain dispatcher always dispatches; the immediate one dispatches only when called off
     * the handler's looper.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (!handler.post(block)) cancelOnRejection(context, block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        // resumeUndispatched resumes directly on the handler's thread instead of dispatching a
        // second time.
        val block = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        // The delay is capped at Long.MAX_VALUE / 2 so that adding it to the current uptime inside
        // postDelayed cannot overflow.
        if (handler.postDelayed(block, timeMillis.coerceAtMost(Long.MAX_VALUE / 2))) {
            // Cancelling the continuation removes the pending runnable, so it never fires.
            continuation.invokeOnCancellation { handler.removeCallbacks(block) }
        } else {
            cancelOnRejection(continuation.context, block)
        }
    }

    /**
     * Reached when post or postDelayed returns false, as happens once the looper is quitting; the
     * block still runs on IO so the cancelled coroutine can complete.
     */
    private fun cancelOnRejection(context: CoroutineContext, block: Runnable) {
        context.cancel(CancellationException("The task was rejected, the handler of '$this' was closed"))
        Dispatchers.IO.dispatch(context, block)
    }

    /**
     * A name of "main" gives "main" for the plain dispatcher and "main.immediate" for the
     * immediate one; with no name the handler's own text is used.
     */
    override fun toString(): String = (name ?: handler.toString()).let { if (invokeImmediately) "$it.immediate" else it }
}
