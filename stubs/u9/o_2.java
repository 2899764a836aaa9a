// Stands in for a Firebase components internal class (a set filled from providers once they are resolved).
package u9;

import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class o_2<T> {
    public final Set<Provider<T>> a = ConcurrentHashMap.newKeySet();
    public volatile Set<T> b;
}
