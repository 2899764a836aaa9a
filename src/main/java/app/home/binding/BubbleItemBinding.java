/*
 * Binds one bubble list item to seven views. The outer frame shows only when an item is set, and
 * the item's bubbleType chooses between a content group (avatar plus text) and a pass-on-values
 * group with its own text and icon. setVariable stores the item and sets dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings turns either bit into one full pass that reads the
 * item's fields and writes visibility, avatar image and text to every view.
 */
package app.home.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.service.IHomeHttpService;

import androidx.databinding.adapters.TextViewBindingAdapter;
import image.ImageLoader;

public class BubbleItemBinding extends BubbleBinding {

  /**
   * All bits are set at first; the constructor's invalidateAll replaces this with 0x2.
   */
  public long mDirtyFlags = -1L;
  public final FrameLayout mboundView0;
  public final LinearLayout mboundView1;
  public final ImageView mboundView2;
  public final TextView mboundView3;
  public final LinearLayout mboundView4;
  public final TextView mboundView5;
  public final ImageView mboundView6;

  public BubbleItemBinding(DataBindingComponent bindingComponent, View root) {
    // Zero local fields: nothing here is observed, so onFieldChange always returns false.
    super(bindingComponent, root, 0);
    // Seven slots, all found by tag with no id map; index 0 is the root frame.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, null, null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (LinearLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (ImageView) bindings[6];
    this.mboundView6.setTag(null);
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
    // Variable id 14 is the bubble item; any other id is reported as not handled.
    if (14 == variableId) {
      this.mBubbleItem = (IHomeHttpService.BubbleListItem) variable;
      synchronized(this) {
        // 0x1 marks the item as changed; together with 0x2 it forms the 0x3 mask tested in
        // executeBindings.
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
    // Snapshot and clear under the lock, so an item set during this pass triggers another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    IHomeHttpService.BubbleListItem bubbleItem = mBubbleItem;
    // Stays 0 (View.VISIBLE) when neither bit is set, but in that case no view is written.
    int bubbleItemViewVisibility = 0;
    String bubbleItemBubbleContent;
    String bubbleItemUserAvatar;
    int contentViewVisibility;
    int passOnValuesViewVisibility;
    int userAvatarViewVisibility;

    if ((dirtyFlags & 0x3L) != 0) {
      // read bubbleItem != null
      boolean bubbleItemNotNull = bubbleItem != null;
      if ((dirtyFlags & 0x3L) != 0) {
        if(bubbleItemNotNull) {
                dirtyFlags |= 0x8L;
        }
        else {
                dirtyFlags |= 0x4L;
        }
      }

      String bubbleItemBubbleType;
      if (bubbleItem != null) {
        // read bubbleItem.bubbleType
        bubbleItemBubbleType = bubbleItem.bubbleType;
        // read bubbleItem.bubbleContent
        bubbleItemBubbleContent = bubbleItem.bubbleContent;
        // read bubbleItem.userAvatar
        bubbleItemUserAvatar = bubbleItem.userAvatar;
      } else {
        // A null item gives null fields, so both texts are cleared, the avatar is hidden and the
        // frame goes GONE.
        bubbleItemUserAvatar = null;
        bubbleItemBubbleType = null;
        bubbleItemBubbleContent = null;
      }
      int bubbleItemVisibility = bubbleItemNotNull ? View.VISIBLE : View.GONE;
      // read TextUtils.equals(bubbleItem.bubbleType, "PASS_ON_VALUES_BUBBLE")
      boolean bubbleItemBubbleTypeEqualsPASSONVALUESBUBBLE = TextUtils.equals(bubbleItemBubbleType, "PASS_ON_VALUES_BUBBLE");
      // read bubbleItem.userAvatar != null
      boolean bubbleItemUserAvatarNotNull = bubbleItemUserAvatar != null;
      if ((dirtyFlags & 0x3L) != 0) {
        if(bubbleItemBubbleTypeEqualsPASSONVALUESBUBBLE) {
                dirtyFlags |= 0x20L | 0x200L;
        }
        else {
                dirtyFlags |= 0x10L | 0x100L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if(bubbleItemUserAvatarNotNull) {
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x40L;
        }
      }

      // The two groups are exclusive. A type of PASS_ON_VALUES_BUBBLE gives content GONE and
      // pass-on VISIBLE; any other type, null included, does the reverse.
      contentViewVisibility = bubbleItemBubbleTypeEqualsPASSONVALUESBUBBLE ? View.GONE : View.VISIBLE;
      passOnValuesViewVisibility = bubbleItemBubbleTypeEqualsPASSONVALUESBUBBLE ? View.VISIBLE : View.GONE;
      // The avatar shows only for a non-null URL; an empty string still counts as present.
      userAvatarViewVisibility = bubbleItemUserAvatarNotNull ? View.VISIBLE : View.GONE;
      bubbleItemViewVisibility = bubbleItemVisibility;
    } else {
      bubbleItemUserAvatar = null;
      bubbleItemBubbleContent = null;
      userAvatarViewVisibility = 0;
      passOnValuesViewVisibility = 0;
      contentViewVisibility = 0;
    }
    // Both texts receive bubbleContent; which one the user sees depends on the group visibility
    // computed above.
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView0.setVisibility(bubbleItemViewVisibility);
      this.mboundView1.setVisibility(contentViewVisibility);
      this.mboundView2.setVisibility(userAvatarViewVisibility);
      // Loads the avatar into a 20 dp square, converted to pixels for the device density; a null
      // URL is passed to ImageLoader as it is.
      ImageLoader.load(this.mboundView2, bubbleItemUserAvatar, com.blankj.utilcode.util.SizeUtils.dp2px(20.0F), com.blankj.utilcode.util.SizeUtils.dp2px(20.0F), null);
      TextViewBindingAdapter.setText(this.mboundView3, bubbleItemBubbleContent);
      this.mboundView4.setVisibility(passOnValuesViewVisibility);
      TextViewBindingAdapter.setText(this.mboundView5, bubbleItemBubbleContent);
      this.mboundView6.setVisibility(passOnValuesViewVisibility);
    }
  }
}
