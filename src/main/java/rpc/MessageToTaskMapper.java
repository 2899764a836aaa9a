package rpc;

import android.os.Bundle;

public final class MessageToTaskMapper implements tasks.TaskFactory {
    public static final tasks.TaskFactory INSTANCE = new MessageToTaskMapper();

    @Override
    public final g8.g_2 toTask(Object msgBundle) {
        Bundle bundle = (Bundle) msgBundle;
        int i = com.google.android.gms.cloudmessaging.a_2.h;

        // A bundle holding "google.messenger" completes with null. Any other bundle, including
        // null, completes as itself.
        if (bundle != null && bundle.containsKey("google.messenger")) {
            return tasks.TaskResults.completed(null);
        }

        return tasks.TaskResults.completed(bundle);
    }
}
