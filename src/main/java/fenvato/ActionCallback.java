package fenvato;

import app.points.TieredPointManager;

/**
 * Holds the owning fragment for TieredPointManager callbacks. PointUpdateTask reaches the point
 * view through it.
 */
public class ActionCallback implements TieredPointManager.Callback {
    public final FenvaToFragment fragment;
    public ActionCallback(FenvaToFragment fragment){
        this.fragment=fragment;
    }
}
