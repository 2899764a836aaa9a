/*
 * Holds the fragment as listener for both the point view and the point activity top view; the type
 * argument is accepted but not stored.
 */
package fenvato;

import com.renlaro.android.hhostore.home.widget.PointActivityTopView;
import com.renlaro.android.hhostore.home.widget.PointView;

public final class PointViewCallbacks implements PointView.Listener, PointActivityTopView.ActivityListener {
    public final FenvaToFragment owner;

    public PointViewCallbacks(FenvaToFragment fenvaToFragment, int type) {
        this.owner = fenvaToFragment;
    }
}
