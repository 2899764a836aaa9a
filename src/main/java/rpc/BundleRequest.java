/*
 * Unwraps the nested "data" bundle of an RPC reply and completes the request with it; requests of
 * this kind are never retried.
 */
package rpc;

import android.os.Bundle;

// Request specifically to request and get a bundle.
public final class BundleRequest extends RpcRequest<Bundle> {
    public BundleRequest(int messageId, Bundle bundle) {
        super(messageId, 1, bundle);
    }

    @Override
    public final void onResult(Bundle data) {
        Bundle bundle = data.getBundle("data");
        // A reply without a nested "data" bundle completes with the shared Bundle.EMPTY instead of
        // null, so callers never receive null.
        if (bundle == null) {
            bundle = Bundle.EMPTY;
        }

        complete(bundle);
    }

    @Override
    public final boolean canRetry() {
        return false;
    }
}
