/*
 * Holds a success reply so it can be posted to the UI thread. run hands the stored JSON data,
 * which may be null, to the callback's c.
 */
package bridge;

import dg.g_2;

import org.json.JSONObject;

public class SuccessRunnable implements Runnable {
    public final g_2.d_2 responseCallback;
    public final JSONObject data;

    public SuccessRunnable(g_2.d_2 responseCallback, JSONObject data) {
        this.responseCallback = responseCallback;
        this.data = data;
    }

    @Override
    public void run() {
        responseCallback.c(data);
    }
}
