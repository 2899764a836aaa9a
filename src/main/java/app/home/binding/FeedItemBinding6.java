/*
 * Binds a feed item to a row that shows an avatar image, a cover, a title and a subtitle. Setting
 * the item marks a dirty bit and requests a rebind. executeBindings later reads and clears the
 * flags under a lock, derives the title text, the cover and subtitle visibility and the image URL
 * from the item, and applies them to the views. invalidateAll forces the same pass for the whole
 * layout, and hasPendingBindings reports whether any bit is still set.
 */
package app.home.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.feeds2.FeedActions;
import image.ImageLoader;

import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedMedia;

public class FeedItemBinding6 extends FeedItemBaseBinding2 {

    public final ImageView avatarView;
    public final ImageView coverView;
    /**
     * Dirty bits: 2 means the item changed and 4 means a full invalidation; both lead to the same
     * view updates.
     */
    public long mDirtyFlags;

    public FeedItemBinding6(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, null));
    }

    private FeedItemBinding6(DataBindingComponent component, View view, Object[] binding) {
        // Slot 0 is the root RelativeLayout, slots 1 and 2 are the avatar and cover images, and
        // slots 3 and 4 are the title and subtitle texts, matching the five slots requested from
        // mapBindings.
        super(component, view, 0, (RelativeLayout) binding[0], (TextView) binding[3], (TextView) binding[4]);
        // Starting at -1 marks every bit dirty; invalidateAll below narrows it to 4, which still
        // makes the first executeBindings apply all views.
        this.mDirtyFlags = -1;
        this.root.setTag(null);
        this.avatarView = (ImageView) binding[1];
        this.avatarView.setTag(null);
        this.coverView = (ImageView) binding[2];
        this.coverView.setTag(null);
        this.titleView.setTag(null);
        this.subtitle.setTag(null);
        // Registers this binding on the root view so the framework can find it again from that
        // view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setItem(FenvaToFeedItem item) {
        this.item = item;
        // The update is locked because executeBindings reads and clears the same field under the
        // same lock.
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // 9 is the id that setVariable routes to setItem, so observers of that property are told
        // it changed.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void setFragment(Fragment fragment) { }

    @Override
    public void executeBindings() {
        long flags;
        FenvaToFeedItem item;
        // Flags are copied and reset in one locked step, so a change that arrives during binding
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        item = this.item;
        String title = null;
        String avatar = null;
        int coverVisibility = 0;
        int titleVisibility = 0;
        // Runs when the item changed (bit 2) or everything was invalidated (bit 4); on a first
        // bind the flags are 4, and 4 & 6 = 4 is nonzero, so values are computed.
        if ((flags & 6) != 0) {
            title = FeedActions.getPriceText(item);
            boolean invisible = item == null;
            if ((flags & 6) != 0) {
                flags |= invisible?0x10:0x8;
            }
            // 8 is View.GONE and 0 is View.VISIBLE, so the cover is hidden when there is no item
            // and shown otherwise.
            coverVisibility = invisible ? 8 : 0;
            FenvaToFeedMedia media = item != null ? item.media : null;
            boolean b = TextUtils.isEmpty(title);
            if ((flags & 6) != 0) {
                flags |= b ? 0x40 : 0x20;
            }
            // The subtitle is hidden when there is no title text
            titleVisibility = b ? 8 : 0;
            // With a null item or null media, the avatar URL stays null.
            avatar = media != null ? media.mainImage : null;
        }
        if ((flags & 6) != 0) {
            // Width and height are both 62 dp converted to pixels; the icon_default drawable goes
            // in as the last argument.
            ImageLoader.load(this.avatarView, avatar, com.blankj.utilcode.util.SizeUtils.dp2px(62.0f), com.blankj.utilcode.util.SizeUtils.dp2px(62.0f), 0, AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.icon_default));
            this.coverView.setVisibility(coverVisibility);
            TextViewBindingAdapter.setText(this.titleView, title);
            this.subtitle.setVisibility(titleVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is set, that is, between a setter or invalidateAll and the
            // next executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 10 is cast to Fragment, which throws ClassCastException for another type, and is then
        // reported as handled; id 9 goes through setItem; any other id returns false.
        if (10 == variableId) {
            Fragment fragment = (Fragment) variable;
            return true;
        } else if (9 == variableId) {
            setItem((FenvaToFeedItem) variable);
            return true;
        } else {
            return false;
        }
    }
}
