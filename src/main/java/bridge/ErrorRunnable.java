/*
 * Holds a failure reply so it can be posted to the UI thread. run hands the stored code and
 * message, plus a null third argument, to the callback's b.
 */
package bridge;

import dg.g_2;

public class ErrorRunnable implements Runnable {

    public final g_2.d_2 responseCallback;
    public final String  errorCode;
    public final String  errorMessage;

    public ErrorRunnable(g_2.d_2 responseCallback, String errorCode, String errorMessage) {
        this.responseCallback = responseCallback;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        responseCallback.b(errorCode, errorMessage, null);
    }
}
