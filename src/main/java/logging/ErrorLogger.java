package logging;

// Logs a caught error that is not rethrown.
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Throwable error) {
        DebugLogger.error(error.getMessage(), error);
    }
}
