/*
 * Kotlin zero-argument callback whose constructor picks the job. Built from the fragment, it posts
 * an update of the point views to the main thread. Built from a sign-in callback, it fetches point
 * info with both flags false and no third argument. invoke returns null in both cases.
 */
package fenvato;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {
    public final int type;
    public final Object target;

    public DeferredAction(FenvaToFragment fenvaToFragment) {
        this.type = 0;
        this.target = fenvaToFragment;
    }

    public DeferredAction(PointSignInCallback pointSignInCallback) {
        this.type = 1;
        this.target = pointSignInCallback;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                FenvaToFragment fenvaToFragment = (FenvaToFragment) this.target;
                int flag = FenvaToFragment.DEFAULT_FLAG;
                Objects.requireNonNull(fenvaToFragment);
                // A zero delay still queues the update on the main looper, so it runs after the
                // current message finishes and can be posted from any thread.
                ThreadUtils.getMainHandler().postDelayed(fenvaToFragment::updatePointViews, 0L);
                return null;
            }
            default: {
                FenvaToFragment fragment = ((PointSignInCallback) this.target).fragment;
                int flag = FenvaToFragment.DEFAULT_FLAG;
                fragment.fetchPointInfo(false, false, null);
                return null;
            }
        }
    }
}
