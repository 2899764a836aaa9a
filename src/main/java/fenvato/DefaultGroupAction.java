/*
 * A deferred action that pushes the captured PointInfoBean into the fragment's point view, using
 * the observer's delayMillis. It returns null every time it is invoked.
 */
package fenvato;

import com.renlaro.android.hhostore.home.dto.PointInfoBean;

public class DefaultGroupAction implements kotlin.jvm.functions.Function0 {
    public final FenvaToFragment.PointInfoObserver owner;
    public final PointInfoBean bean;
    public DefaultGroupAction(FenvaToFragment.PointInfoObserver owner, PointInfoBean bean){
        this.owner= owner;
        this.bean=bean;
    }
    @Override
    public Object invoke() {
        owner.fragment.pointView.setPointInfo(bean, owner.delayMillis);
        return null;
    }
}
