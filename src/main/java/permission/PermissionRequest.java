/*
 * Builds the Boolean answer for one call to RxPermissions.request: the caller's trigger plus an
 * optional second trigger drive PermissionCheckFunction, and its results are grouped per call and
 * reduced to granted or not. The pending check reads the fragment's map at the moment request() is
 * invoked, not when the result is subscribed.
 */
package permission;

import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;


public class PermissionRequest {
    public final RxPermissions rxPermissions;
    public final String[] permissions;

    public PermissionRequest(final RxPermissions rxPermissions, final String[] permissions) {
        this.rxPermissions = rxPermissions;
        this.permissions = permissions;
    }

    @SuppressWarnings("unchecked")
    public ObservableSource<Boolean> request(final Observable<Object> trigger) {
        final RxPermissions rxPermissions = this.rxPermissions;
        final String[] permissions = this.permissions;
        Objects.requireNonNull(rxPermissions);
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        // Emits the trigger only when every permission already has a pending request, else completes empty
        Observable pending = null;
        for (String p : permissions) {
            // Calls fragmentProvider.get(), which may add the headless fragment on first use.
            if (!rxPermissions.fragmentProvider.get().pendingRequests.containsKey(p)) {
                pending = Observable.empty();
                break;
            }
        }
        if (pending == null) {
            pending = Observable.just(RxPermissions.trigger);
        }
        Objects.requireNonNull(pending, "source2 is null");
        // Merges trigger and pending with concurrency 2: with nothing pending only the trigger
        // emits, giving one check; with every permission pending both emit, so the check runs
        // twice on the same subjects and two booleans follow.
        Observable results = Observable.fromArray(new ObservableSource[]{trigger, pending}).flatMap((Function) Functions.identity(), false, 2)
                .flatMap((Function) new PermissionCheckFunction(rxPermissions, permissions), false, Integer.MAX_VALUE);
        // Each check run emits exactly one result per permission, so fixed-size buffers of this
        // count split the stream per run; e.g. 2 permissions and 4 results give 2 lists.
        int count = this.permissions.length;
        Objects.requireNonNull(results);
                                // Collect one result per permission and reduce them to a single boolean
        return ((Observable<List<PermissionResult>>) results.buffer(count, count)).flatMap(new Function<List<PermissionResult>, ObservableSource<Boolean>>() {
                @Override
                public ObservableSource<Boolean> apply(List<PermissionResult> o) {
                    List<PermissionResult> list = (List<PermissionResult>) o;
                    // An empty batch produces no Boolean at all.
                    if (list.isEmpty()) {
                        return Observable.empty();
                    }
                    for (PermissionResult p : list) {
                        // Any single denial makes the whole batch FALSE; TRUE only when every
                        // result in the list is granted.
                        if (!p.granted) {
                            return Observable.just(Boolean.FALSE);
                        }
                    }
                    return Observable.just(Boolean.TRUE);
                }
            }, false, Integer.MAX_VALUE);
    }
}
