// Stands in for a Facebook SDK internal class (the app event queue); flushing sends nothing.
package g4;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import app.home.callback.w_2;

public class i_2 {
    /** Events by access token and app id. */
    public static class Events {
        public final HashMap<a_2, w_2> S = new HashMap<>();

        public w_2 g(a_2 key) {
            return S.get(key);
        }
    }

    public static final Events b = new Events();
    public static final ScheduledExecutorService c = Executors.newSingleThreadScheduledExecutor();
    public static volatile ScheduledFuture<?> d;
    public static final Runnable e = () -> d = null;

    public static void a(r_2 reason) {
        d = null;
    }
}
