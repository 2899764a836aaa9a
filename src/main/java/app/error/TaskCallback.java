package app.error;

// Told when a task fails.
public interface TaskCallback {
    void onError(Exception exc);
}
