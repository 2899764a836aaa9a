/*
 * Turns one trigger into an Observable of PermissionResult with one result per requested
 * permission, in input order. Each permission is classified as already granted, revoked by policy,
 * or pending, and pending ones get a PublishSubject in the shared fragment's pendingRequests map.
 * Permissions that had no subject yet are asked for in a single requestPermissions call with code
 * 42. PermissionFragment later completes those subjects from its result callback.
 */
package permission;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;


public class PermissionCheckFunction implements Function<Object, ObservableSource<PermissionResult>> {
    /**
     * Shared RxPermissions whose fragmentProvider supplies the fragment used for checks, the
     * pending map and requests.
     */
    public final RxPermissions rxPermissions;
    public final String[] permissions;

    public PermissionCheckFunction(final RxPermissions rxPermissions, final String[] permissions) {
        this.rxPermissions = rxPermissions;
        this.permissions = permissions;
    }

    /**
     * The trigger value is ignored; each emission reruns the full check against current grant
     * state.
     */
    @Override
    public ObservableSource<PermissionResult> apply(Object trigger) {
        final RxPermissions rxPermissions = this.rxPermissions;
        final String[] permissions = this.permissions;
        Objects.requireNonNull(rxPermissions);
        // One source per permission, kept in input order so concatMap can return results in that
        // same order.
        final List<ObservableSource<PermissionResult>> list = new ArrayList<>(permissions.length);
        // Collects only permissions that need a new system request, so a permission already
        // pending is not asked for twice.
        List<String> unrequestedPermissions = new ArrayList<>();
        // One source per permission; they are concatenated into a single response at the end.
        for (String p : permissions) {
            Objects.requireNonNull(rxPermissions.fragmentProvider.get());
            // API 23 is where runtime permissions start; below it every permission counts as
            // granted.
            int sdkInt = Build.VERSION.SDK_INT;
            boolean granted;
            if (sdkInt >= 23) {
                Activity activity = rxPermissions.fragmentProvider.get().getActivity();
                if (activity == null) {
                    throw new IllegalStateException("This fragment must be attached to an activity.");
                }
                // checkSelfPermission returns 0, PERMISSION_GRANTED, for a permission the app
                // holds.
                granted = activity.checkSelfPermission(p) == 0;
            } else {
                granted = true;
            }
            if (granted) {
                PermissionResult t = new PermissionResult(p, true, false);
                // A granted permission yields an immediate result with the rationale flag false.
                list.add(Observable.just(t));
            } else {
                boolean revoked;
                if (sdkInt >= 23) {
                    Fragment fragment = rxPermissions.fragmentProvider.get();
                    Activity activity = fragment.getActivity();
                    if (activity == null) {
                        throw new IllegalStateException("This fragment must be attached to an activity.");
                    }
                    // Asks the package manager whether a device policy revoked the permission for
                    // this app; such a permission is reported denied without prompting.
                    revoked = activity.getPackageManager().isPermissionRevokedByPolicy(p, fragment.getActivity().getPackageName());
                } else {
                    revoked = false;
                }
                if (revoked) {
                    PermissionResult t = new PermissionResult(p, false, false);
                    list.add(Observable.just(t));
                } else {
                    // Reusing an existing subject means a second request for a permission still
                    // awaiting an answer receives the same result instead of starting a new
                    // prompt.
                    PublishSubject<PermissionResult> subject = rxPermissions.fragmentProvider.get().pendingRequests.get(p);
                    if (subject == null) {
                        unrequestedPermissions.add(p);
                        subject = PublishSubject.create();
                        rxPermissions.fragmentProvider.get().pendingRequests.put(p, subject);
                    }
                    // The subject emits nothing until PermissionFragment delivers the result, so
                    // every later source waits behind it.
                    list.add(subject);
                }
            }
        }

        // Nothing is requested when every permission was granted, revoked or already pending.
        if (!unrequestedPermissions.isEmpty()) {
            String[] unrequestedPermissionsArray = unrequestedPermissions.toArray(new String[unrequestedPermissions.size()]);
            PermissionFragment fragment = rxPermissions.fragmentProvider.get();
            TextUtils.join(", ", unrequestedPermissionsArray);
            Objects.requireNonNull(fragment);
            // 42 is the request code checked in PermissionFragment.p0
            rxPermissions.fragmentProvider.get().requestPermissions(unrequestedPermissionsArray, 42);
        }

        // E.g. for [CAMERA, LOCATION] with only CAMERA granted, the list is [just(CAMERA granted),
        // subject], and concatMap emits the CAMERA result first, then LOCATION once the fragment
        // answers.
        Observable<ObservableSource<PermissionResult>> concatSource = Observable.fromIterable(list);
                        return concatSource.concatMap((Function) Functions.identity());
    }
}
