// Stands in for a Firebase components internal class (a provider given later, with a handler waiting for it).
package u9;

import com.google.firebase.inject.Provider;

public class q_2<T> {
    public interface Handler<T> {
        void e(Provider<T> provider);
    }

    public Handler<T> a;
    public Provider<?> b = p_2.a;
}
