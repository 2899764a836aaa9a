package fenvato;

import com.blankj.utilcode.util.t_2;

import java.util.Objects;

import functions.a_2;

/**
 * type follows the constructor: 0 for a fragment target, and 1 for a sign-in callback, whose
 * fragment is used instead.
 */
public final class DeferredAction implements a_2 {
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
                t_2.a.postDelayed(new androidx.activity.c_2(fenvaToFragment), 0L);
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
