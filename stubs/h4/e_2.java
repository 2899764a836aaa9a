// Stands in for a Facebook SDK internal class (the observer of input fields for user data).
package h4;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class e_2 {
    public static class a_2 {
        public static void a(a_2 companion, Map<String, String> userData, String key, String value) {
            userData.put(key, value);
        }
    }

    public static final a_2 V = new a_2();

    public final Set<String> R = new HashSet<>();
}
