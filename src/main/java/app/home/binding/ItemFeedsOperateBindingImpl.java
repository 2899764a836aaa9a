/*
 * Binds one FeedbackBean to an operate item made of an image loaded from a URL, a second image
 * from a resource id, an action view and a text line. setFeedback stores the bean, sets bit 1 and
 * requests a rebind. executeBindings recomputes every value from the stored bean when bit 1 or the
 * full-refresh bit 2 is set. Each image and the action view hide when their input is absent.
 */
package app.home.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.blankj.utilcode.util.SizeUtils;
import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.FeedbackBean;

import androidx.databinding.adapters.TextViewBindingAdapter;
import image.ImageLoader;

public class ItemFeedsOperateBindingImpl extends AbstractFeedbackBinding  {

    public  final ImageView iconView2;

    public long dirtyFlags = -1L;

    public ItemFeedsOperateBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }

    private ItemFeedsOperateBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent constructor receives slots 1, 4 and 3, and slot 2 is kept here as iconView2.
        super(bindingComponent, view, 0, (ImageView) bindings[1], (ImageView) bindings[4], (TextView) bindings[3]);
        this.iconView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.iconView2 = (ImageView) bindings[2];
        this.iconView2.setTag(null);
        this.actionView.setTag(null);
        this.messageView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setFeedback(FeedbackBean feedback) {
        this.feedback = feedback;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Property id 2 is the id that setVariable maps to this setter.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean isFollow;
        String iconUrl;
        int visIcon;
        int visAvatar;
        int visIcon2;
        int i;
        String message;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A null bean gives false, null, null and null. Both images and the action view then end
        // up hidden, and the text is cleared.
        FeedbackBean feedbackBean = this.feedback;
        if ((dirtyFlags & 3) != 0) {
            Integer iconRes;
            if (feedbackBean != null) {
                isFollow = feedbackBean.get_haveMore();
                iconRes = feedbackBean.get_iconRes();
                iconUrl = feedbackBean.getIconUrl();
                message = feedbackBean.getName();
            } else {
                isFollow = false;
                iconRes = null;
                iconUrl = null;
                message = null;
            }
            if ((dirtyFlags & 3) != 0) {
                // Bits 16 to 128 record each branch on the local copy only and are never stored
                // back.
                dirtyFlags = isFollow ? dirtyFlags | 32 : dirtyFlags | 16;
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so the action view shows only when
            // get_haveMore is true.
            visIcon = isFollow ? 0 : 8;
            // safeUnbox turns a null resource id into 0, which counts as having no icon.
            i = ViewDataBinding.safeUnbox(iconRes);
            boolean hasAvatar = !TextUtils.isEmpty(iconUrl);//有头像
            boolean hasIcon = i > 0;
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags = hasIcon ? dirtyFlags | 8 : dirtyFlags | 4;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags = hasAvatar ? dirtyFlags | 128 : dirtyFlags | 64;
            }
            // The names cross over: visAvatar follows the resource id and is applied to iconView2,
            // while visIcon2 follows the URL and is applied to iconView.
            visAvatar = hasIcon ? 0 : 8;
            visIcon2 = hasAvatar ? 0 : 8;
        } else {
            message = null;
            iconUrl = null;
            visAvatar = 0;
            visIcon = 0;
            visIcon2 = 0;
            i = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            // Example: a bean with an empty icon URL, resource id 0 and get_haveMore true hides
            // iconView and iconView2, shows actionView, and sets the text to getName. The URL load
            // still runs, with the empty URL, at 20 by 20 dp.
            this.iconView.setVisibility(visIcon2);
            ImageLoader.load(this.iconView, iconUrl, SizeUtils.dp2px(20.0f), SizeUtils.dp2px(20.0f), 0, null);
            this.iconView2.setImageResource(i);
            this.iconView2.setVisibility(visAvatar);
            this.actionView.setVisibility(visIcon);
            TextViewBindingAdapter.setText(this.messageView, message);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies in mask 3, so a full refresh rebinds even before any bean is set.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 matches the id that setFeedback notifies; other ids return false.
        if (2 == variableId) {
            setFeedback((FeedbackBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
