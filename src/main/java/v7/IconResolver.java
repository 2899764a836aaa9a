/*
 * Static helpers that read nullable boxed values and LiveData contents as primitives, with null
 * taken as 0 or false. Every LiveData variant reaches toInt or toBoolean through a short chain of
 * delegating calls.
 */
package v7;

/**
 * Looks up an entry point of the application's component.
 */
public final class IconResolver {
    private IconResolver() {
    }

    /**
     * If application is an mf.b_2, the result of its a() is cast; otherwise the application itself
     * is cast. Class.cast throws ClassCastException on a mismatch and lets null through.
     */
    public static <T> T getEntryPoint(Object application, Class<T> entryPoint) {
        Object component = application instanceof mf.b_2 ? ((mf.b_2<?>) application).a() : application;
        return entryPoint.cast(component);
    }

    public static int toInt(Integer value) {
        return value != null ? value : 0;
    }

    public static boolean toBoolean(Boolean value) {
        // Both null and false give false.
        return value != null && value;
    }

    public static boolean orFalse(Boolean value) {
        return toBoolean(value);
    }

    public static boolean resolve(androidx.lifecycle.LiveData<Boolean> state) {
        return toBoolean(state.getValue());
    }

    public static int getInt(androidx.lifecycle.LiveData<Integer> live) {
        return toInt(live.getValue());
    }

    public static boolean getBoolean(androidx.lifecycle.LiveData<Boolean> live) {
        return toBoolean(live.getValue());
    }

    /**
     * intValue, getIntValue, intValueOf, resolveState, selectedValue and stateOf all just call
     * getInt, so an unset value reads as 0.
     */
    public static int intValue(androidx.lifecycle.LiveData<Integer> live) {
        return getInt(live);
    }

    public static int getIntValue(androidx.lifecycle.LiveData<Integer> live) {
        return getInt(live);
    }

    public static int intValueOf(androidx.lifecycle.LiveData<Integer> live) {
        return getInt(live);
    }

    public static int resolveState(androidx.lifecycle.LiveData<Integer> live) {
        return getInt(live);
    }

    public static int selectedValue(androidx.lifecycle.LiveData<Integer> live) {
        return getInt(live);
    }

    public static int stateOf(androidx.lifecycle.LiveData<Integer> live) {
        return getInt(live);
    }

    public static int toState(Integer value) {
        return toInt(value);
    }

    public static boolean resolveMute(androidx.lifecycle.LiveData<Boolean> live) {
        return getBoolean(live);
    }
}
