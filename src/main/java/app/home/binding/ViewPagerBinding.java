/*
 * Binds a root LinearLayout that holds a ViewPager2. It binds no data, so executeBindings only
 * clears the dirty bit that invalidateAll sets.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.renlaro.android.hhostore.R;

public class ViewPagerBinding extends ViewPagerBinding2 {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is the pager, found by id; slot 0 is the root.
    sViewsWithIds.put(R.id.view_pager, 1);
  }

  public ViewPagerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes zero observed fields and the pager to ViewPagerBinding2.
    super(bindingComponent, root, 0
        , (ViewPager2) bindings[1]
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
    // Every variable id is reported as handled, and nothing is stored.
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
