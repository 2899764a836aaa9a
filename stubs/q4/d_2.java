// Stands in for a Facebook SDK internal class (the wrapper of the on-device remote service); there is no such service here.
package q4;

import java.util.List;

public class d_2 {
    public enum a_2 {
        MOBILE_APP_INSTALL, CUSTOM_APP_EVENTS
    }

    public static void b(a_2 type, String applicationId, List<?> events) {
    }
}
