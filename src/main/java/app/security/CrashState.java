package app.security;

import java.util.HashSet;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

// The parameter names the app's settings list as standard, read once the feature is on.
public final class CrashState {
    public static final CrashState INSTANCE = new CrashState();
    public static boolean initialized;
    public static Set<String> ids;
    public static final Lazy<HashSet<String>> defaultIds = LazyKt.lazy(HashSet::new);

    private CrashState() {
    }
}
