// Stands in for the library-internal task the merged Runnable builds around an r5.g_2, and for Remote Config's
// continuation that completes with a fetch response.
package p0;

public class b_2 implements Runnable, com.google.android.gms.tasks.Continuation {
    private Object fetchResponse;

    public b_2(com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse fetchResponse) {
        this.fetchResponse = fetchResponse;
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        return com.google.android.gms.tasks.Tasks.forResult(fetchResponse);
    }

    public b_2(r5.g_2 initializer) {
    }

    @Override
    public void run() {
    }
}
