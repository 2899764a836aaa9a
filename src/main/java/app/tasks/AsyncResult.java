/*
 * A non-blocking view of a Future: isSuccessful checks completion first, and getResult returns the
 * value or throws.
 */
package app.tasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** The result of a callable run in the background. */
public final class AsyncResult<T> {
    private final Future<T> future;

    public AsyncResult(Future<T> future) {
        this.future = future;
    }

    /** True once the callable has returned without an exception. */
    public boolean isSuccessful() {
        // Checking isDone first keeps get() from blocking. A cancelled future is excluded because
        // get() would throw CancellationException, which is not caught.
        if (!future.isDone() || future.isCancelled()) {
            return false;
        }
        try {
            future.get();
            return true;
        } catch (InterruptedException | ExecutionException e) {
            return false;
        }
    }

    public T getResult() {
        if (!isSuccessful()) {
            throw new IllegalStateException("Task is not yet complete or has failed");
        }
        // A second get() on a finished future returns at once.
        try {
            return future.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }
}
