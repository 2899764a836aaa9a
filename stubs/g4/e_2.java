// Stands in for a Facebook SDK internal class (the on-disk store of app events); nothing is written.
package g4;

import java.util.List;

public class e_2 {
    /** Stored events by access token and app id. */
    public static class Persisted {
        public void a(a_2 key, List<d_2> events) {
        }
    }

    public static Persisted a() {
        return new Persisted();
    }

    public static void b(Persisted store) {
    }
}
