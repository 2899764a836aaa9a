/*
 * One process-wide atomic counter, starting at zero, shared through a static field.
 */
package tracking;

import java.util.concurrent.atomic.AtomicInteger;

public final class RequestCounter {
    public static final AtomicInteger counter = new AtomicInteger();
}
