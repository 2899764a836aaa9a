/*
 * Binds a layout with a toolbar, a logo, version text and six NormalCell rows, and keeps the main
 * cell's right-side "new" marker in step with the shared badge LiveData on PointsManager. A change
 * to that LiveData arrives through onFieldChange and sets dirty bit 0x1, and invalidateAll sets
 * 0x4. executeBindings consumes either bit, reads the badge and sets or clears the drawable. Dirty
 * bits are read and written only under the instance lock.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.renlaro.android.commonbase.widget.NoConsumedWindowInsetsRelativeLayout;
import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.widget.NormalCell;

import points.PointsManager;
import androidx.appcompat.content.res.AppCompatResources;

public class AboutBinding extends CellListBinding {
  /**
   * Maps view ids to slots in the array that mapBindings builds. Slots 0 and 1 hold the root and
   * the main cell, which this map does not list, so it starts at 2.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4 before any
   * binding runs.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.logo, 3);
    sViewsWithIds.put(R.id.version, 4);
    sViewsWithIds.put(R.id.about_intro, 5);
    sViewsWithIds.put(R.id.about_help, 6);
    sViewsWithIds.put(R.id.about_service, 7);
    sViewsWithIds.put(R.id.about_privacy, 8);
    sViewsWithIds.put(R.id.about_law, 9);
  }

  public AboutBinding(DataBindingComponent bindingComponent, View root) {
    // Ten slots: the root, the main cell and the eight id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, the badge LiveData, which is observed under id 0.
    super(bindingComponent, root, 1
        , (NormalCell) bindings[6]
        , (NormalCell) bindings[5]
        , (NormalCell) bindings[9]
        , (NormalCell) bindings[8]
        , (NormalCell) bindings[7]
        , (NormalCell) bindings[1]
        , (ImageView) bindings[3]
        , (Toolbar) bindings[2]
        , (TextView) bindings[4]
        );
    this.mainCell.setTag(null);
    ((NoConsumedWindowInsetsRelativeLayout) bindings[0]).setTag(null);
    // Lets the data binding lookup return this instance for the root view.
    root.setTag(R.id.dataBinding, this);
    // Marks everything dirty and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock, so a change posted during binding sets fresh bits and
    // causes another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    Drawable androidBaseDrawableDrawableLeftNew = null;
    // 0x5 combines the LiveData-changed bit 0x1 and the full-invalidate bit 0x4.
    if ((dirtyFlags & 0x5L) != 0) {
      PointsManager pointsManager = PointsManager.INSTANCE;
      LiveData pointsNewBadgeLiveData = PointsManager.newBadgeLiveData;

      // Registers an observer for local field 0, so later value changes reach onFieldChange.
      updateLiveDataRegistration(0, pointsNewBadgeLiveData);

      // read pointsNewBadgeLiveData.getValue()
      boolean pointsNewBadgeLiveDataDValue = ViewDataBinding.safeUnbox(
          pointsNewBadgeLiveData != null ? (Boolean) pointsNewBadgeLiveData.getValue() : null);
      if ((dirtyFlags & 0x5L) != 0) {
        if(pointsNewBadgeLiveDataDValue) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
      }

      // the "new" marker is only shown while the badge is set
      if (pointsNewBadgeLiveDataDValue) {
        androidBaseDrawableDrawableLeftNew = AppCompatResources.getDrawable(mainCell.getContext(), R.drawable.normal_cell_right_new);
      }
    }

    // With a false or null badge the drawable stays null, which removes any marker set earlier;
    // safeUnbox turns a null value into false.
    if ((dirtyFlags & 0x5L) != 0) {
      this.mainCell.setRightSubDrawable(androidBaseDrawableDrawableLeftNew);
    }
  }

  @Override
  public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
    switch (mLocalFieldId) {
        case 0 :
            // Only id 0 is observed; any other id returns false, so no rebind is requested.
            return onChangePointsManagerNewBadgeLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangePointsManagerNewBadgeLiveData(androidx.lifecycle.MutableLiveData pointsManagerNewBadgeLiveData, int fieldId) {
    // Field id 0 means the whole value changed. Returning true asks the framework for a rebind,
    // which then reads the new badge value.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
        // Accepts a PointsManager for id 17 but does not keep it; executeBindings reads the static
        // newBadgeLiveData instead.
        case 17 :
            PointsManager pointsManager = (PointsManager) variable;
            return true;
        default:
            return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // This replaces the bits rather than ORing them. 0x4 falls within the 0x5 mask, so the
        // next pass rereads the badge.
        mDirtyFlags = 0x4L;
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
