/*
 * Binds the guide screen layout to a FenvaToFragment view model. The constructor maps the inflated
 * tree into an 18-slot array, links the included category binding, creates two position-based
 * click listeners and invalidates everything. setViewModel, the loading LiveData and the included
 * binding set bits in mDirtyFlags and request a rebind. executeBindings then takes those bits,
 * shows or hides one layout from the loading value, attaches listeners on a full pass and runs the
 * included binding last.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import fenvato.FenvaToFragment;
import click.PositionClickListener;
import com.airbnb.lottie.LottieAnimationView;
import com.renlaro.android.commonbase.widget.NoConsumedWindowInsetsRelativeLayout;
import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.widget.InterceptTouchFrameLayout;
import com.renlaro.android.hhostore.home.widget.PointActivityTopView;
import com.renlaro.android.hhostore.home.widget.PointProcessTipView;
import com.renlaro.android.hhostore.home.widget.PointView;

public class GuideBindingImpl extends GuideBindingBase implements PositionClickListener.Callback {
  /**
   * Slot 1 is the parent of the included category layout. The include itself lands in slot 7,
   * which the constructor casts to LottieAnimationBinding.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  // Dirty bits: 1 loading LiveData, 2 category binding, 4 view model, 8 invalidate all.
  public long mDirtyFlags = -1L;

  /**
   * Filled from slot 2. executeBindings toggles its visibility from the loading value.
   */
  public final LinearLayout mboundView0;

  /**
   * Filled from slot 3. On a full pass it gets mCallback2, so a tap calls retryLoad.
   */
  public final ImageView mboundView3;

  /**
   * Each listener calls onPositionClick with the position given at creation: 1 for the point view
   * and 2 for mboundView3.
   */
  public final View.OnClickListener mCallback1;

  public final View.OnClickListener mCallback2;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(1, new String[] {"layout_guide_category"}, new int[] {7}, new int[] {R.layout.layout_guide_category});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mute_container, 5);
    sViewsWithIds.put(R.id.mute_first_guide, 6);
    sViewsWithIds.put(R.id.view_pager, 8);
    sViewsWithIds.put(R.id.content_loading_view, 9);
    sViewsWithIds.put(R.id.mute_guide, 10);
    sViewsWithIds.put(R.id.disLikeLottie, 11);
    sViewsWithIds.put(R.id.point_process_tip, 12);
    sViewsWithIds.put(R.id.category_container, 13);
    sViewsWithIds.put(R.id.category, 14);
    sViewsWithIds.put(R.id.top_container, 15);
    sViewsWithIds.put(R.id.toolbar, 16);
    sViewsWithIds.put(R.id.pointActivityTopView, 17);
  }

  public GuideBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private GuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
    // Slot 0 is the InterceptTouchFrameLayout and slot 4 the point view. The count 2 matches the
    // two local field IDs that onFieldChange handles.
    super(bindingComponent, root, 2, (RecyclerView) objects[14], (RelativeLayout) objects[13], (LottieAnimationBinding) objects[7], (LottieAnimationView) objects[9], (LottieAnimationView) objects[11], (InterceptTouchFrameLayout) objects[0], (View) objects[5], (View) objects[6], (TextView) objects[10], (PointActivityTopView) objects[17], (PointProcessTipView) objects[12], (PointView) objects[4], (Toolbar) objects[16], (RelativeLayout) objects[15], (ViewPager2) objects[8]);
    setContainedBinding(this.categoryBinding);
    this.interceptLayout.setTag(null);
    ((NoConsumedWindowInsetsRelativeLayout) objects[1]).setTag(null);
    this.mboundView0 = (LinearLayout) objects[2];
    this.mboundView0.setTag(null);
    this.mboundView3 = (ImageView) objects[3];
    this.mboundView3.setTag(null);
    this.pointView.setTag(null);
    // Tagging the root with this binding lets the binding be looked up again from the view.
    root.setTag(R.id.dataBinding, this);
    this.mCallback1 = new PositionClickListener(this, 1);
    this.mCallback2 = new PositionClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending bindings exist while any own bit is set or while the included binding has work of
    // its own.
    synchronized(this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    if (this.categoryBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 8 alone passes both masks (13 and 8) in executeBindings, so the next pass redoes every
      // binding.
      this.mDirtyFlags = 8L;
    }
    this.categoryBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean result = false;
    switch (localFieldId) {
      case 0: {
        androidx.lifecycle.MutableLiveData loadingLiveData = (androidx.lifecycle.MutableLiveData) object;
        if (fieldId == 0) {
          synchronized(this) {
            this.mDirtyFlags |= 1L;
          }
          result = true;
        }
        break;
      }
      case 1: {
        LottieAnimationBinding categoryView = (LottieAnimationBinding) object;
        if (fieldId == 0) {
          synchronized(this) {
            this.mDirtyFlags |= 2L;
          }
          result = true;
        }
        break;
      }
    }
    return result;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Forwards the owner so LiveData inside the included layout is observed under the same
    // lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    this.categoryBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable ID 10, the same ID notified in setViewModel, is accepted. Any other ID returns
    // false to show it is not handled here.
    if (10 == variableId) {
            setViewModel((FenvaToFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(FenvaToFragment ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
            this.mDirtyFlags |= 4L;
          }
    // Notifies property 10 and schedules executeBindings, which then sees bit 4.
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public final void onPositionClick(int position, View view) {
    FenvaToFragment ViewModel1 = null;
    // The view model is read at click time, so replacing it needs no new listener. With no view
    // model the tap does nothing.
    switch(position) {
      case 1:
        ViewModel1 = this.mViewModel;
        if (ViewModel1 != null) ViewModel1.onPointClick();
        break;
      case 2:
        ViewModel1 = this.mViewModel;
        if (ViewModel1 != null) ViewModel1.retryLoad();
        break;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The bits are taken and cleared under the lock, so a change arriving mid-pass sets fresh bits
    // for the next pass.
    synchronized(this) {
              dirtyFlags = this.mDirtyFlags;
              this.mDirtyFlags = 0;
            }
    FenvaToFragment ViewModel = this.mViewModel;
    Boolean ViewModelLoadingLiveDataGetValue = null;
    boolean ViewModelLoadingLiveDataGetValueUnboxed = false;
    LiveData<Boolean> ViewModelLoadingLiveData = null;
    int ViewModelLoadingLiveDataGetValueViewVISIBLEViewGONE = 0;
    // Mask 13 covers bits 1, 4 and 8. Example: if only setViewModel ran, dirtyFlags is 4. Then 4 &
    // 13 = 4, so visibility is recomputed, and 4 & 8 = 0, so the listeners are left alone.
    if ((dirtyFlags & 13) != 0) {



      if (ViewModel != null) {
              ViewModelLoadingLiveData = ViewModel.loadingLiveData;
            }
      // Moves the slot 0 observation to the current LiveData. With no view model it passes null,
      // which drops the earlier observation.
      updateLiveDataRegistration(0, ViewModelLoadingLiveData);


      if (ViewModelLoadingLiveData != null) {
              ViewModelLoadingLiveDataGetValue = ViewModelLoadingLiveData.getValue();
            }


      // A null view model, LiveData or value unboxes to false, which leaves the layout GONE.
      ViewModelLoadingLiveDataGetValueUnboxed = safeUnbox(ViewModelLoadingLiveDataGetValue);
      if ((dirtyFlags & 13) != 0) {
        if (ViewModelLoadingLiveDataGetValueUnboxed) {
                    dirtyFlags |= 32;
                }
        else {
                    dirtyFlags |= 16;
                }
      }


      ViewModelLoadingLiveDataGetValueViewVISIBLEViewGONE = ViewModelLoadingLiveDataGetValueUnboxed ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 13) != 0) {
            this.mboundView0.setVisibility(ViewModelLoadingLiveDataGetValueViewVISIBLEViewGONE);
        }
    if ((dirtyFlags & 8) != 0) {
            this.mboundView3.setOnClickListener(this.mCallback2);
            this.pointView.setOnClickListener(this.mCallback1);
        }

    // Runs the included category binding's pending work after this binding's own updates.
    executeBindingsOn(this.categoryBinding);
  }
}
