// Stands in for a Firebase components internal class (the placeholder of a provider not given yet).
package u9;

import com.google.firebase.inject.Provider;

public class p_2 {
    public static final Provider<Object> a = () -> null;
}
