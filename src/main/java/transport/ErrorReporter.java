package transport;

// Where the event store's database errors are reported: to logcat.
public final class ErrorReporter {
    public static final ErrorReporter INSTANCE = new ErrorReporter();

    private ErrorReporter() {
    }

    public void report(String message, Throwable error) {
        android.util.Log.e("EventStore", message, error);
    }
}
