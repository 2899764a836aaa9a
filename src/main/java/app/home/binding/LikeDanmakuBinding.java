/*
 * Binds a LikeBean to a like bullet item; the background, the crown icons, the name colour and the
 * label font all switch on whether the bean is marked top. setVariable with id 14 stores the bean
 * in thirdView, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings snapshots and clears the bits, and updates every view when either bit is set.
 */
package app.home.binding;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.LikeBean;

import androidx.databinding.adapters.TextViewBindingAdapter;
import util.StringUtils;
import image.ImageLoader;
import androidx.appcompat.content.res.AppCompatResources;

public class LikeDanmakuBinding extends app.home.binding.BaseItemBinding {

    public final ImageView crownLeft;
    public final ImageView crownRight;
    public final LinearLayout container;
    public final ImageView avatarView;
    public final TextView nickNameView;
    public final TextView degreeView;
    /**
     * Bit 0x1 means a new bean and bit 0x2 a full rebind; invalidateAll replaces the -1
     * initializer when the constructor finishes.
     */
    public long mDirtyFlags = -1L;

    public LikeDanmakuBinding(DataBindingComponent bindingComponent,
                              View root) {
        // mapBindings resolves the 6 bound views under root once, and the private constructor
        // casts them by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    // Receives the views resolved once by mapBindings.
    private LikeDanmakuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 4 and 3 are the left and right crowns; they are handed to the base class and
        // also kept in this class's own fields.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[3]);
        this.crownLeft = (ImageView) bindings[4];
        this.crownRight = (ImageView) bindings[3];
        this.crownLeft.setTag(null);
        this.crownRight.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.avatarView = (ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.nickNameView = (TextView) bindings[2];
        this.nickNameView.setTag(null);
        this.degreeView = (TextView) bindings[5];
        this.degreeView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with 0x2, which executeBindings treats the same as a new
            // bean.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 14 is handled, and any other id returns false. A value that is not a LikeBean
        // fails the cast with ClassCastException.
        if (14 == variableId) {
            this.thirdView = (LikeBean) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(14);
            requestRebind();
            variableSet = true;
        } else {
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userAvatar = null;
        String nickName = null;
        int nickNameColor = 0;
        int degree = 0;
        String degreeDesc = null;
        Typeface degreeFont = null;
        int crownLeftShow = 0;
        int crownRightShow = 0;
        Drawable container = null;
        LikeBean likeBean = (LikeBean) this.thirdView;
        // 0x3 covers both a new bean (0x1) and a full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            int isTop = 0;
            // With a null bean, isTop stays 0 and degree 0, and the avatar and name stay null, so
            // the common style is shown with no avatar or name.
            if (likeBean != null) {
                userAvatar = likeBean.getUserAvatar();
                isTop = likeBean.get_isTop() ? 1 : 0;
                degree = likeBean.getDegree();
                nickName = likeBean.realNickName();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // These extra bits record the chosen branch in the local copy only; mDirtyFlags
                // itself is not changed.
                if (isTop != 0) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }
            // Top items get opaque white names; other items get white at alpha 0x99, which is 153
            // of 255, about 60%.
            nickNameColor = isTop != 0 ? 0xffffffff : 0x99ffffff;
            // Exactly one crown shows: the left one for top items, the right one otherwise.
            crownLeftShow = isTop != 0 ? View.VISIBLE : View.GONE;
            crownRightShow = isTop != 0 ? View.GONE : View.VISIBLE;
            container = (isTop != 0) ?
                    AppCompatResources.getDrawable(this.container.getContext(), R.drawable.home_bg_like_danmaku_top)
                    : AppCompatResources.getDrawable(this.container.getContext(), R.drawable.home_bg_like_danmaku_common);

            // The degree label is the fixed prefix followed by the degree number, joined by
            // StringUtils.concat; for example, degree 3 appears after the prefix as 3.
            degreeDesc = StringUtils.concat("欲しい x", degree);
            // isTop doubles as the style argument: 1 is Typeface.BOLD and 0 is Typeface.NORMAL, so
            // top items get a bold degree label.
            degreeFont = Typeface.defaultFromStyle(isTop);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.crownLeft.setVisibility(crownLeftShow);
            this.crownRight.setVisibility(crownRightShow);
            this.container.setBackground(container);
            // The avatar is requested at 20 dp converted to pixels.
            ImageLoader.load(this.avatarView, userAvatar, com.blankj.utilcode.util.SizeUtils.dp2px(20), com.blankj.utilcode.util.SizeUtils.dp2px(20), null);
            TextViewBindingAdapter.setText(this.nickNameView, nickName);
            this.nickNameView.setTextColor(nickNameColor);
            TextViewBindingAdapter.setText(this.degreeView, degreeDesc);
            this.degreeView.setTypeface(degreeFont);
        }
    }
}
