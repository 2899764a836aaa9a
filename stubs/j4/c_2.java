// Stands in for a Facebook SDK internal class (the codeless event manager).
package j4;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class c_2 {
    public static final AtomicBoolean g = new AtomicBoolean(false);
    private static String sessionId;
    public static volatile Object e;
    public static volatile d_2 d;
    public static volatile boolean h;

    public static synchronized String b() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }
}
