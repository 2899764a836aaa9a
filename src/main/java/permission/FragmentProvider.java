/*
 * Lazily supplies the one headless PermissionFragment of a child FragmentManager. The fragment is
 * looked up or added under the tag "e", then cached in a field. Later calls return that cached
 * instance.
 */
package permission;

import androidx.fragment.app.FragmentManager;

import java.util.Objects;

public class FragmentProvider implements RxPermissions.Provider<PermissionFragment> {

    public final RxPermissions rxPermissions;
    public final FragmentManager fragmentManager;
    /**
     * Cached result of get(); stays null until the first call.
     */
    public PermissionFragment fragment;

    public FragmentProvider(final RxPermissions rxPermissions, final FragmentManager fragmentManager) {
        this.rxPermissions = rxPermissions;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public PermissionFragment get() {
        // Locking on the provider keeps two concurrent first calls from both adding a fragment
        // under the same tag.
        synchronized (this) {
            if (fragment == null) {
                Objects.requireNonNull(rxPermissions);
                // Reuse the fragment already added under the tag, otherwise add a new one right away
                PermissionFragment found = (PermissionFragment) fragmentManager.findFragmentByTag("e");
                if (found == null) {
                    found = new PermissionFragment();
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(found, "e");
                    // commitNow attaches the fragment synchronously, so its caller can use
                    // getActivity and requestPermissions at once instead of waiting for a pending
                    // transaction.
                    fragmentTransaction.commitNow();
                }
                fragment = found;
            }
            return fragment;
        }
    }

}
