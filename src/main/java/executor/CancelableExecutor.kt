package executor

import java.util.concurrent.atomic.AtomicBoolean

/** Runs tasks until cancelled; a task already started is not stopped. */
class CancelableExecutor {
    val isCancelled = AtomicBoolean(false)
}
