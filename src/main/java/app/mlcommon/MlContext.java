/*
 * Process-wide registry that creates one instance per class through its no-argument constructor on
 * first request and returns that instance on later calls.
 */
package app.mlcommon;

import java.util.HashMap;
import java.util.Map;

/** Holds one instance of each component class, made on first request. */
public final class MlContext {
    private static final MlContext INSTANCE = new MlContext();
    private final Map<Class<?>, Object> components = new HashMap<>();

    public static MlContext getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, so concurrent first requests for a class create only one instance.
     */
    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                component = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // Nothing is cached on failure, so a later call tries again.
                throw new IllegalStateException("Cannot create " + type.getName(), e);
            }
            components.put(type, component);
        }
        return type.cast(component);
    }
}
