// Stands in for a Facebook SDK internal class (the hashed user data store).
package g4;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class y_2 {
    /** Loads the store once. */
    public static class Init {
        public void a() {
            c.set(true);
        }
    }

    public static final Init a = new Init();
    public static final AtomicBoolean c = new AtomicBoolean(false);
    public static final ConcurrentHashMap<String, String> e = new ConcurrentHashMap<>();
}
