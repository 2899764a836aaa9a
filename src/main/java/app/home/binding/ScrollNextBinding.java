/*
 * Binds a root LinearLayout that holds one Lottie animation view. It binds no data, so each pass
 * only clears the dirty bit that invalidateAll sets.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.renlaro.android.hhostore.R;

public class ScrollNextBinding extends LottieBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is the animation view, looked up by id; slot 0 is the root.
    sViewsWithIds.put(R.id.scrollNextLottie, 1);
  }

  public ScrollNextBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ScrollNextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Hands the animation view to LottieBaseBinding with zero observed fields.
    super(bindingComponent, root, 0
        , (LottieAnimationView) bindings[1]
      );
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any variable id is reported as handled, and nothing is stored.
    switch (variableId) {
      default:
        return true;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x1 keeps hasPendingBindings true until executeBindings resets it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        return mDirtyFlags != 0;
    }
  }
}
