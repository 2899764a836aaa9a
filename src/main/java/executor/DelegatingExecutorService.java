/*
 * An executor service wrapper whose execute hands each command straight to the wrapped service, so
 * the task runs on that service's threads.
 */
package executor;

import java.util.concurrent.ExecutorService;

import app.proto.encoding.ForwardingExecutorService;

/**
 * Runs every task on {@link #delegate}.
 */
public class DelegatingExecutorService extends ForwardingExecutorService {
    public final ExecutorService delegate;

    public DelegatingExecutorService(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        // No checks are made here, so a rejection by the delegate reaches the caller.
        delegate.execute(command);
    }
}
