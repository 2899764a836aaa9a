/*
 * Binds the point-gain guide layout, which has views but no binding expressions. The constructor
 * maps 13 slots, with the root at slot 0 and twelve id-mapped views at slots 1 to 12. It passes
 * all twelve views to GuideAnimBinding and stores this binding on the root. The other methods only
 * track the dirty bits, so a rebind changes no view.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.renlaro.android.hhostore.R;

public class PointGainBinding extends GuideAnimBinding {

   /**
    * Maps each view id to its slot in the bindings array; for example, pointLottie goes to slot 4.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.point_activity_gain_container, 1);
      sViewsWithIds.put(R.id.point_activity_gain, 2);
      sViewsWithIds.put(R.id.success_tip_container, 3);
      sViewsWithIds.put(R.id.pointLottie, 4);
      sViewsWithIds.put(R.id.point_gain_tip, 5);
      sViewsWithIds.put(R.id.point_gain_count_container, 6);
      sViewsWithIds.put(R.id.gain_point, 7);
      sViewsWithIds.put(R.id.point_gain_desc, 8);
      sViewsWithIds.put(R.id.next_process_tip_container, 9);
      sViewsWithIds.put(R.id.next_process_count, 10);
      sViewsWithIds.put(R.id.next_process_point, 11);
      sViewsWithIds.put(R.id.point_activity_introduce_container, 12);
   }

   public PointGainBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
   }

   private PointGainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The arguments follow GuideAnimBinding's constructor order, not slot order, so any change
      // to that constructor needs matching indexes here.
      super(bindingComponent, root, 0, (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[11], (RelativeLayout) bindings[9], (LottieAnimationView) bindings[2], (RelativeLayout) bindings[1], (RelativeLayout) bindings[12], (LinearLayout) bindings[6], (TextView) bindings[8], (TextView) bindings[5], (LottieAnimationView) bindings[4], (RelativeLayout) bindings[3]);
      ((RelativeLayout) bindings[0]).setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

    /**
     * Only clears the bits; there are no expressions or includes to run.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Bit 1 only makes hasPendingBindings return true until the next executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Reports every variable id as handled without storing or casting the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * The local field count is 0, so field changes are ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
