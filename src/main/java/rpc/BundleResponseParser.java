/*
 * Continuation that passes a successful task's result through as a Bundle and turns any failure
 * into an IOException with message SERVICE_NOT_AVAILABLE, keeping the task's exception as the
 * cause.
 */
package rpc;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

public final class BundleResponseParser implements com.google.android.gms.tasks.Continuation {
    /**
     * The parser keeps no state, so this single shared instance can serve every task.
     */
    public static final com.google.android.gms.tasks.Continuation INSTANCE = new BundleResponseParser();

    @Override
    public final Object then(com.google.android.gms.tasks.Task task) throws IOException {
        if (task.isSuccessful()) {
            return (Bundle) task.getResult();
        }

        // Level 3 is Log.DEBUG, so the failure is only logged when debug logging is enabled for
        // the "Rpc" tag; the exception is thrown either way.
        if (Log.isLoggable("Rpc", 3)) {
            String error = String.valueOf(task.getException());
            Log.d("Rpc", error.length() != 0 ? "Error making request: ".concat(error) : new String("Error making request: "));
        }

        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }
}
