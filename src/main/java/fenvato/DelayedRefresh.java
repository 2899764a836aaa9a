/*
 * Runnable that asks the fragment to fetch point info when run, passing the flag fixed at
 * construction first and false and null for the rest.
 */
package fenvato;

public class DelayedRefresh implements Runnable {
    public final boolean forceRefresh;
    public final FenvaToFragment fragment;

    public DelayedRefresh(FenvaToFragment fenvaToFragment, boolean z) {
        this.fragment = fenvaToFragment;
        this.forceRefresh = z;
    }

    @Override
    public void run() {
        FenvaToFragment fenvaToFragment = this.fragment;
        boolean z = this.forceRefresh;
        int flag = FenvaToFragment.DEFAULT_FLAG;
        fenvaToFragment.fetchPointInfo(z, false, null);
    }
}
