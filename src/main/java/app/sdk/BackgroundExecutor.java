package app.sdk;

import java.util.concurrent.Executor;

/** Runs work on TaskRunner's worker thread. */
public enum BackgroundExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        TaskRunner.getInstance().executor.execute(command);
    }
}
