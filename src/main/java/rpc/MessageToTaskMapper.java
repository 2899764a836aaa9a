/*
 * Success continuation that maps a reply bundle to an already-completed task: a bundle holding the
 * "google.messenger" key yields a null result, and anything else, null included, passes through
 * unchanged.
 */
package rpc;

import android.os.Bundle;

public final class MessageToTaskMapper implements com.google.android.gms.tasks.SuccessContinuation {
    public static final com.google.android.gms.tasks.SuccessContinuation INSTANCE = new MessageToTaskMapper();

    @Override
    public final com.google.android.gms.tasks.Task then(Object msgBundle) {
        Bundle bundle = (Bundle) msgBundle;

        if (bundle != null && bundle.containsKey("google.messenger")) {
            return com.google.android.gms.tasks.Tasks.forResult(null);
        }

        return com.google.android.gms.tasks.Tasks.forResult(bundle);
    }
}
