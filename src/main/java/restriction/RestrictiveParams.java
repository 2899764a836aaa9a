/*
 * Static shared state with no logic: the enabled flag, the restricted events each with a parameter
 * map, and the names of events processed on device.
 */
package restriction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

// The app events whose parameters are restricted, and the events processed on device.
public final class RestrictiveParams {
    public static final RestrictiveParams INSTANCE = new RestrictiveParams();

    public static boolean enabled;
    public static final List<Entry> entries = new ArrayList<>();
    /**
     * CopyOnWriteArraySet lets readers iterate while another thread adds or removes names. entries
     * is a plain ArrayList without that property.
     */
    public static final Set<String> processEventNames = new CopyOnWriteArraySet<>();

    public static final class Entry {
        public final String eventName;
        /**
         * Not final, so an entry's parameter map can be replaced after construction.
         */
        public Map<String, String> params;

        public Entry(String eventName, Map<String, String> params) {
            this.eventName = eventName;
            this.params = params;
        }
    }

    private RestrictiveParams() {
    }
}
