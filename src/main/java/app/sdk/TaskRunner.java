/*
 * A lazily made singleton that owns one daemon worker thread. submit wraps the thread's Future in
 * an AsyncResult, and BackgroundExecutor feeds work to the same thread.
 */
package app.sdk;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.tasks.AsyncResult;

/** Runs callables one after another on a single background thread. */
public final class TaskRunner {
    public static final Object SHARED = new Object();
    private static TaskRunner instance;
    final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "TaskRunner");
        // Daemon, so the idle worker does not keep the JVM from exiting.
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Synchronized so concurrent first calls share one instance and one thread.
     */
    public static synchronized TaskRunner getInstance() {
        if (instance == null) {
            instance = new TaskRunner();
        }
        return instance;
    }

    public <T> AsyncResult<T> submit(Callable<T> callable) {
        return new AsyncResult<>(executor.submit(callable));
    }
}
