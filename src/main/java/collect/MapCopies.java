/*
 * Copies the entries into a new HashMap wrapped read-only, so later changes to the argument don't
 * show through.
 */
package collect;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MapCopies {
    private MapCopies() {
    }

    public static Map<Class<?>, Object> unmodifiableCopy(Map<Class<?>, Object> map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }
}
