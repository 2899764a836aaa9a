package permission;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;


/**
 * Requests runtime permissions through a retained child fragment.
 */
public class RxPermissions {
    /**
     * Shared marker object used as the trigger value; only its identity matters.
     */
    public static final Object trigger = new Object();

    /**
     * Set once in the constructor. The fragment itself is looked up on the first get().
     */
    public Provider<PermissionFragment> fragmentProvider;

    /**
     * Constructor, internally used to grab the fragment.
     */
    public RxPermissions(final Fragment fragment) {
        final FragmentManager fragmentManager = fragment.getChildFragmentManager();
        fragmentProvider = new FragmentProvider(this, fragmentManager);
    }

    /**
     * Emits {@code true} if all permissions in parameters are granted, or {@code false} if not.
     * <p>
     * Permissions that have no pending request yet are requested from the user.
     */
    @SuppressWarnings("unchecked")
    public Observable<Boolean> request(final String... permissions) {
        // A new trigger on each call starts one check-and-request pass for these permissions.
        final Observable<Object> trigger = Observable.just(RxPermissions.trigger);
        final ObservableSource<Boolean> result = new PermissionRequest(this, permissions).request(trigger);
        Objects.requireNonNull(result, "source is null");
        // Returned as is when it is already a jg.d_2, otherwise wrapped.
        return result instanceof Observable ? (Observable<Boolean>) result : Observable.wrap(result);
    }

    /**
     * Supplies the fragment that performs the permission requests.
     */
    @FunctionalInterface
    public interface Provider<V> {
        V get();
    }
}
