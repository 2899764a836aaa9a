package tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds work back while its owner is deferring, and runs it in order once the owner resumes.
 */
public class DeferredTaskQueue {
    public boolean deferring;
    public final List<Runnable> pendingTasks = new ArrayList<>();

    public void defer() {
        deferring = true;
    }

    public void resume() {
        deferring = false;
        List<Runnable> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
