package rpc;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

public final class BundleResponseParser implements tasks.ResultParser {
    public static final tasks.ResultParser INSTANCE = new BundleResponseParser();

    @Override
    public final Object parseResponse(g8.g_2 task) throws IOException {
        int i = com.google.android.gms.cloudmessaging.a_2.h;
        // When q() is true, the result of m() is returned as a Bundle. Otherwise the call throws
        // IOException SERVICE_NOT_AVAILABLE with l() as its cause.
        if (task.q()) {
            return (Bundle) task.m();
        }

        // The debug line is built only when the Rpc tag allows DEBUG.
        if (Log.isLoggable("Rpc", 3)) {
            String error = String.valueOf(task.l());
            Log.d("Rpc", error.length() != 0 ? "Error making request: ".concat(error) : new String("Error making request: "));
        }

        throw new IOException("SERVICE_NOT_AVAILABLE", task.l());
    }
}
