/*
 * Process-wide state for deprecated app events: an on/off switch, a set of whole-event names and a
 * list of per-event parameter filters. Everything lives in public static mutable fields that other
 * code fills and reads. The plain ArrayList and HashSet give no thread safety, so any cross-thread
 * use must be coordinated by callers.
 */
package app.deprecation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// App events deprecated by the app's settings, whole or by parameter.
public final class DeprecatedEventRegistry {
    public static final DeprecatedEventRegistry INSTANCE = new DeprecatedEventRegistry();

    /**
     * False until some caller sets it.
     */
    public static boolean enabled;
    public static final List<ParamFilter> paramFilters = new ArrayList<>();
    public static final Set<String> deprecatedEvents = new HashSet<>();

    public static final class ParamFilter {
        public final String eventName;
        /**
         * Not final, so the parameter list can be replaced after construction.
         */
        public List<String> params;

        public ParamFilter(String eventName, List<String> params) {
            this.eventName = eventName;
            this.params = params;
        }
    }

    private DeprecatedEventRegistry() {
    }
}
