/*
 * Binds a root LinearLayout that holds one Lottie animation view. It binds no data, so
 * executeBindings only clears the dirty bit that invalidateAll sets.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.renlaro.android.hhostore.R;

public class CategoryLottieBinding extends LottieAnimationBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is the animation view, found by id; slot 0 is the root.
    sViewsWithIds.put(R.id.categoryLottie, 1);
  }

  public CategoryLottieBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private CategoryLottieBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes zero local fields and the animation view to the base class.
    super(bindingComponent, root, 0
        , (LottieAnimationView) bindings[1]
      );
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Setting the bit here makes the binding report pending work until the first pass runs.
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
    // Every variable id is reported as handled, though nothing is stored.
    switch (variableId) {
      default:
        return true;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x1 keeps hasPendingBindings true until the next executeBindings clears it.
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
