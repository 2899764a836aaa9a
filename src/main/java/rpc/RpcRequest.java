package rpc;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * One request sent to the messaging service; its task completes when the reply is handed to onResult.
 */
public abstract class RpcRequest<T> {
    public final int messageId;
    public final int what;
    public final Bundle data;
    public final TaskCompletionSource<T> taskSource = new TaskCompletionSource<>();

    public RpcRequest(int messageId, int what, Bundle data) {
        this.messageId = messageId;
        this.what = what;
        this.data = data;
    }

    public abstract void onResult(Bundle data);

    public abstract boolean canRetry();

    public final void complete(T result) {
        taskSource.setResult(result);
    }
}
