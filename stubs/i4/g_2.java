// Stands in for a Facebook SDK internal class (the queue of events bound for the conversions API); it is never configured here.
package i4;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.UninitializedPropertyAccessException;

public class g_2 {
    /** Where the events go: dataset id, gateway URL and access key. */
    public static class Credentials {
        public String a;
        public String b;
        public String c;
    }

    /** The queued events and the credentials they are sent with. */
    public static class Queue {
        private final List<Map<String, Object>> events = new ArrayList<>();

        public List<Map<String, Object>> c() {
            return events;
        }

        public Credentials b() {
            throw new UninitializedPropertyAccessException("The conversions API gateway is not configured");
        }
    }

    public static final Queue a = new Queue();
    public static final Set<Integer> b = new HashSet<>();
    public static final Set<Integer> c = new HashSet<>();
    public static int f;
    public static List<Map<String, Object>> e;
}
