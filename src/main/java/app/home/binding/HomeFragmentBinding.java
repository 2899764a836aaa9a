/*
 * Binds the feeds container screen: shows the fragment's item count as a badge that hides when the
 * count is not positive, and draws the close icon from an icon font. setFragment sets a dirty bit
 * and requests a rebind. executeBindings then reads the fragment's itemCount LiveData and
 * registers it as local field 0, so later value changes come back through onFieldChange and set
 * bit 0x1, and it updates the badge text and visibility. Bit 0x8, set by invalidateAll, also
 * redraws the close icon.
 */
package app.home.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.renlaro.android.commonbase.util.FontLoader;
import com.renlaro.android.commonbase.widget.NoConsumedWindowInsetsRelativeLayout;
import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.fragment.FeedsContainerFragment;
import com.renlaro.android.hhostore.home.vo.DiscoveryGoodsVO;
import com.renlaro.android.hhostore.home.widget.ActivityView;

public class HomeFragmentBinding extends HomeFeedsContainerBinding {

    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Views with ids but no expressions, mapped to slots 3 to 15; slots 0 to 2 are the root,
        // tvCount and ivClose.
        viewsWithIds = new SparseIntArray();
        HomeFragmentBinding.viewsWithIds.put(R.id.fragment_container, 3);
        viewsWithIds.put(R.id.activityView, 4);
        viewsWithIds.put(R.id.topContainer, 5);
        viewsWithIds.put(R.id.home_action_bar, 6);
        viewsWithIds.put(R.id.home_message_layout, 7);
        viewsWithIds.put(R.id.pref_container, 8);
        viewsWithIds.put(R.id.pref_avatar_container, 9);
        viewsWithIds.put(R.id.pref_avatar, 10);
        viewsWithIds.put(R.id.pref_avatar_name, 11);
        viewsWithIds.put(R.id.pref_tip, 12);
        viewsWithIds.put(R.id.debugTool, 13);
        viewsWithIds.put(R.id.home_promotion_wrap, 14);
        viewsWithIds.put(R.id.home_promotion_entrance, 15);
    }

    /**
     * Bits: 0x1 itemCount value changed, 0x2 fragment, 0x8 full rebind; -1 marks everything dirty
     * until the constructor's invalidateAll sets 0x8.
     */
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final TextView tvCount;

    public HomeFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No include table is passed, so mapBindings fills 16 slots from tags and viewsWithIds
        // alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewsWithIds));
    }

    private HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the itemCount LiveData; the slot indices cast here must match
        // viewsWithIds.
        super(bindingComponent, root, 1
            , (ActivityView) bindings[4]
            , (ImageView) bindings[13]
            , (FrameLayout) bindings[3]
            , (RelativeLayout) bindings[6]
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[2]
            , (ImageView) bindings[15]
            , (FrameLayout) bindings[14]
            , (ImageView) bindings[10]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[11]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[12]
            , (NoConsumedWindowInsetsRelativeLayout) bindings[5]
        );
        this.ivClose.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.tvCount = (TextView) bindings[1];
        this.tvCount.setTag(null);
        // Lets DataBindingUtil find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setFragment(@Nullable FeedsContainerFragment Fragment) {
        super.fragment = Fragment;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Takes and clears the bits under the lock so changes made during the pass are kept for
        // the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedsContainerFragment fragment = super.fragment;
        int itemCount = 0;
        int viewItemCountVisibleValue2 = 0;
        LiveData fragmentObservebleItemCount = null;
        java.lang.String itemCountConvertintToStringItemCount = null;

        // 0xb covers the itemCount change, the fragment change and the full rebind.
        if ((dirtyFlags & 0xbL) != 0) {
            if (fragment != null) {
                // read fragment.itemCount
                fragmentObservebleItemCount = fragment.itemCount;
            }
            // Re-registering on each pass makes local field 0 follow the current fragment's
            // LiveData; with a null fragment the value registered is null.
            updateLiveDataRegistration(0, fragmentObservebleItemCount);

            // read safeUnbox(fragment.itemCount.getValue())
            itemCount = safeUnbox(fragmentObservebleItemCount != null ? (java.lang.Integer) fragmentObservebleItemCount.getValue() : null);
            // safeUnbox turns a missing fragment, LiveData or value into 0. E.g. value 3 gives
            // text "3" and VISIBLE; null, 0 or a negative count gives GONE.
            boolean hasItems = itemCount > 0;
            // read String.valueOf(itemCount)
            itemCountConvertintToStringItemCount = String.valueOf(itemCount);
            if ((dirtyFlags & 0xbL) != 0) {
                if (hasItems) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read itemCount > 0 ? View.VISIBLE : View.GONE
            viewItemCountVisibleValue2 = hasItems ? View.VISIBLE : View.GONE;
        }
        // Only on a full rebind: the glyph comes from the close string resource, rendered in the
        // hhostore font at size 16.
        if ((dirtyFlags & 0x8L) != 0) {
            ImageView ivClose = this.ivClose;
            ivClose.setImageDrawable(FontLoader.loadTextStyle("hhostore", ivClose.getResources().getString(R.string.hhostore_icon_close), -1711276033, 16.0F));
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.tvCount, itemCountConvertintToStringItemCount);
            this.tvCount.setVisibility(viewItemCountVisibleValue2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so only this binding's own bits count.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x8 alone, which selects every branch of executeBindings because 0xb
            // includes it.
            dirtyFlags = 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFragmentObservebleItemCount((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFragmentObservebleItemCount(androidx.lifecycle.MutableLiveData FragmentObservebleItemCount, int fieldId) {
        // Field id 0 from the observed LiveData sets bit 0x1 and returns true, so the count is
        // reread on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // variable ids: 10 fragment, 7 discovery goods (accepted, nothing is bound to it)
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setFragment((FeedsContainerFragment) variable);
        } else if (7 == variableId) {
            DiscoveryGoodsVO discoveryGoodsVo = (DiscoveryGoodsVO) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
