/*
 * Binds one support-result entry: a 24 dp photo, the supporter's nickname followed by a fixed
 * suffix, and the support points as text. setVariable stores the item under id 14 and sets bit
 * 0x1, and invalidateAll sets 0x2. executeBindings rebinds all three views when either bit is set.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.SupportResultItem;

import androidx.databinding.adapters.TextViewBindingAdapter;
import image.ImageLoader;

public class SupportResultBinding extends ViewPagerBinding2 {

  public long mDirtyFlags = -1L;

  public final ImageView mboundView1;
  public final TextView mboundView2;
  public final TextView mboundView3;

  public SupportResultBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, 1);
    // Four slots, all found by tag: the root and three views.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, null, null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any id other than 14 is reported as not handled and leaves the item unchanged.
    if (14 == variableId) {
      this.mItem = (SupportResultItem) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(14);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock, so an item set mid-pass triggers another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SupportResultItem item = (SupportResultItem) mItem;
    // Defaults to 0, so a null item shows "0" points.
    int itemSupportPoints = 0;
    String itemPhoto;
    String supportPointsText;
    String nickNameText;

    if ((dirtyFlags & 0x3L) != 0) {
        String itemNickName;
        if (item != null) {
            // read item.photo
            itemPhoto = item.photo;
            // read item.supportPoints
            itemSupportPoints = item.supportPoints;
            // read item.nickName
            itemNickName = item.nickName;
        } else {
            itemPhoto = null;
            itemNickName = null;
        }

        // String concatenation turns the int into text; for example, 15 becomes "15".
        supportPointsText = "" + itemSupportPoints;
        // A null item or a null nickname yields the text null before the suffix, because Java
        // string concatenation prints null that way.
        nickNameText = itemNickName + "さんが応援しました";
    } else {
        itemPhoto = null;
        nickNameText = null;
        supportPointsText = null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The photo is loaded into a 24 dp square converted to pixels; a null item passes a null
      // URL.
      ImageLoader.load(this.mboundView1, itemPhoto, com.blankj.utilcode.util.SizeUtils.dp2px(24.0F), com.blankj.utilcode.util.SizeUtils.dp2px(24.0F), null);
      TextViewBindingAdapter.setText(this.mboundView2, nickNameText);
      TextViewBindingAdapter.setText(this.mboundView3, supportPointsText);
    }
  }
}
