/*
 * Adapts a FenvaToFragment to the tiered point manager's callback. The fragment's context serves
 * as the host context, and each point refresh request refetches the point info with both flags
 * false.
 */
package fenvato;

import android.content.Context;

import app.points.TieredPointManager;
import points.PointTaskPage;

public class ActionCallback extends PointTaskPage implements TieredPointManager.Callback {
    public final FenvaToFragment fragment;
    public ActionCallback(FenvaToFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public Context getHostContext() {
        return fragment.requireContext();
    }

    @Override
    public void refreshPoints() {
        fragment.fetchPointInfo(false, false);
    }
}
