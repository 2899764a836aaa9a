package permission;

import java.util.List;
import java.util.Objects;

import jg.h_2;

import qg.m_2;

/**
 * Builds one combined boolean result for a fixed set of permissions.
 */
public class PermissionRequest {
    public final RxPermissions rxPermissions;
    public final String[] permissions;

    public PermissionRequest(final RxPermissions rxPermissions, final String[] permissions) {
        this.rxPermissions = rxPermissions;
        this.permissions = permissions;
    }

    @SuppressWarnings("unchecked")
    public h_2<Boolean> request(final jg.d_2<Object> trigger) {
        final RxPermissions rxPermissions = this.rxPermissions;
        final String[] permissions = this.permissions;
        Objects.requireNonNull(rxPermissions);
        // A null or empty list is rejected before the fragment is ever looked up.
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        // Emits the trigger only when every permission already has a pending request, else completes empty
        jg.d_2 pending = null;
        for (String p : permissions) {
            if (!rxPermissions.fragmentProvider.get().pendingRequests.containsKey(p)) {
                pending = jg.d_2.c();
                break;
            }
        }
        if (pending == null) {
            pending = new m_2<>(RxPermissions.trigger);
        }
        Objects.requireNonNull(pending, "source2 is null");
        jg.d_2 results = jg.d_2.e(new h_2[]{trigger, pending}).d(ng.a_2.a, false, 2)
                .d(new PermissionCheckFunction(rxPermissions, permissions), false, Integer.MAX_VALUE);
        // The permission count is used both as the count and as the skip checked below.
        int count = this.permissions.length;
        Objects.requireNonNull(results);
        sg.a_2 bufferSupplier = sg.a_2.INSTANCE;
        ng.b_2.a(count, "count");
        ng.b_2.a(count, "skip");
        // Collect one result per permission and reduce them to a single boolean
        return new qg.b_2<>(results, count, count, bufferSupplier).d(new lg.c_2() {
                @Override
                public Object f(Object o) {
                    List<PermissionResult> list = (List<PermissionResult>) o;
                    // An empty batch produces an empty result, not false.
                    if (list.isEmpty()) {
                        return jg.d_2.c();
                    }
                    // A single denial makes the whole result false. For example, granted, denied,
                    // granted gives false.
                    for (PermissionResult p : list) {
                        if (!p.granted) {
                            return jg.d_2.f(Boolean.FALSE);
                        }
                    }
                    // Reached only when every result in the batch was granted.
                    return jg.d_2.f(Boolean.TRUE);
                }
            }, false, Integer.MAX_VALUE);
    }
}
