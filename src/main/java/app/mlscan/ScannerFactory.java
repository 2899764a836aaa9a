/*
 * Hands out one shared DetectorTask per distinct options value and one single-thread executor made
 * on first use. Both caches live as long as the factory.
 */
package app.mlscan;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/** Shares one detector per options and one background executor among scanners. */
public final class ScannerFactory {
    public final Detectors detectors = new Detectors();
    public final ExecutorSelector executorSelector = new ExecutorSelector();

    public static final class Detectors {
        private final Map<Object, DetectorTask> tasks = new HashMap<>();

        /**
         * Synchronized so concurrent callers with equal options (by equals and hashCode) get the
         * same task rather than two.
         */
        public synchronized Object get(Object options) {
            DetectorTask task = tasks.get(options);
            if (task == null) {
                task = new DetectorTask(options);
                tasks.put(options, task);
            }
            return task;
        }
    }

    public static final class ExecutorSelector {
        private ExecutorService executor;

        public final Supplier<Executor> executorProvider = () -> {
            // Inside the lambda, this is the ExecutorSelector, so every get() locks it and the
            // executor is made once, on first use.
            synchronized (this) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                }
                return executor;
            }
        };
    }
}
