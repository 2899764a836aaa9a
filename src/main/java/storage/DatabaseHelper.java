package storage;

import transport.ErrorReporter;

// The event store's database: callbacks run on a cursor or database.
public final class DatabaseHelper {
    public static final ErrorReporter REPORTER = ErrorReporter.INSTANCE;
    public static final ErrorReporter errorReporter = REPORTER;

    public interface DatabaseCallback {
        Object apply(Object input);
    }

    private DatabaseHelper() {
    }

    // Runs the callback on the cursor, then closes it.
    public static Object useCursor(android.database.Cursor cursor, DatabaseCallback callback) {
        try {
            return callback.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
