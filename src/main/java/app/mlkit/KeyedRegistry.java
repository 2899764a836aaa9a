/*
 * Declares a map view, a key set and a two-argument matches check.
 */
package app.mlkit;

import java.util.Map;
import java.util.Set;

public interface KeyedRegistry {
    Map asMap();

    boolean matches(Object first, Object second);

    Set keys();
}
