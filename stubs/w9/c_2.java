// Stands in for Crashlytics' deferred native-component proxy as the shrinker left it.
package w9;

import java.util.concurrent.atomic.AtomicReference;

public final class c_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>(null);
}
