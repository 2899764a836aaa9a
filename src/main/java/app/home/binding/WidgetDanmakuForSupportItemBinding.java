/*
 * Binds one supporter entry in the danmaku marquee. setVariable accepts id 14, stores the item,
 * marks bit 0x1 and requests a rebind. executeBindings then loads the avatar and sets the nickname
 * whenever that bit or the full-invalidate bit 0x2 is set.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.SupportResultItem;

import image.ImageLoader;

/**
 * Binding of widget_danmaku_for_support_item: a supporter's avatar and name. Variable 14 is the
 * item, as the marquee views set it.
 */
public class WidgetDanmakuForSupportItemBinding extends ViewPagerBinding2 {
  public long mDirtyFlags = -1L;

  public final ImageView avatarView;
  public final TextView nickNameView;

  public WidgetDanmakuForSupportItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, 1);
    // Three slots: the root layout, the avatar and the nickname.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.avatarView = (ImageView) bindings[1];
    this.avatarView.setTag(null);
    this.nickNameView = (TextView) bindings[2];
    this.nickNameView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-invalidate bit, and together with setVariable's 0x1 it makes up the 0x3
      // test in executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other id is refused. A value that isn't a SupportResultItem throws ClassCastException at
    // the cast.
    if (14 == variableId) {
      this.mItem = (SupportResultItem) variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(14);
      requestRebind();
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // mItem may be null, and then the photo and the nickname are both null.
    SupportResultItem item = (SupportResultItem) mItem;
    if ((dirtyFlags & 0x3L) != 0) {
      String photo = item != null ? item.photo : null;
      String nickName = item != null ? item.nickName : null;
      // The avatar is requested 20dp square, converted by dp2px, so a density of 3 gives 60 by 60
      // pixels.
      ImageLoader.load(this.avatarView, photo, com.blankj.utilcode.util.SizeUtils.dp2px(20.0F), com.blankj.utilcode.util.SizeUtils.dp2px(20.0F), null);
      TextViewBindingAdapter.setText(this.nickNameView, nickName);
    }
  }
}
