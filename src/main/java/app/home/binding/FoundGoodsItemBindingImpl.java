/*
 * Binds a large found-goods card: executeBindings shows the item's product image and title, picks
 * the badge drawable from the view model's liked LiveData, and attaches two click listeners once.
 * Each setter ORs its own bit into mDirtyFlags and requests a rebind. A change of the observed
 * LiveData arrives through onFieldChange as bit 0x1, so executeBindings redraws only the parts
 * whose bits are set. Clicks come back through onPositionClick, which forwards them to the view
 * model.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.home.feed.VideoPageHolder;
import click.PositionClickListener;
import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.ExtensionBean;
import image.ImageLoader;
import androidx.appcompat.content.res.AppCompatResources;

public class FoundGoodsItemBindingImpl extends FeedCardBaseBinding implements PositionClickListener.Callback {

    @NonNull
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.new_find_goods_big_bg, 5);
        // The two views without binding tags are found by these ids and placed at indices 5 and 6;
        // tagged views fill indices 0 to 4.
        sViewsWithIds.put(R.id.goods_container_big, 6);
    }

    @NonNull
    public final RelativeLayout rootContainer;
    @NonNull
    public final View.OnClickListener itemClickListener;
    @NonNull
    public final View.OnClickListener likeClickListener;

    /**
     * Bits: 0x1 liked LiveData changed, 0x2 item set, 0x4 view model set, 0x8 full invalidation;
     * 0x10 and 0x20 are only ever set on the local copy in executeBindings.
     */
    public long mDirtyFlags;

    public FoundGoodsItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private FoundGoodsItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Field count 1 reserves slot 0 for observing the view model's liked LiveData.
        super(bindingComponent, view, 1
                , (RelativeLayout) bindings[6]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[3]
                , (ImageView) bindings[4]
                , (View) bindings[5]
        );
        this.mDirtyFlags = -1L;
        coverView.setTag(null);
        titleView.setTag(null);
        rootLayout.setTag(null);
        badgeView.setTag(null);
        // Index 0, the root container, is not among the views passed to the super constructor, so
        // it is kept here.
        rootContainer = (RelativeLayout) bindings[0];
        rootContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Each listener carries the id that onPositionClick tests: 2 for the like area, 1 for the
        // whole card.
        likeClickListener = new PositionClickListener(this, 2);
        itemClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Reads both variables once into locals, so the pass works on one consistent pair even if
        // a setter runs meanwhile.
        FenvaToFeedItem item = this.item;
        VideoPageHolder viewModel = this.viewModel;

        String newFoundExtensionProductTitle = null;
        Drawable viewModelLikedDrawableViewBadgeViewContextGetDrawableRcDrawableIconLikeFillBig = null;
        String newFoundExtensionProductImageUrl = null;

        // 0xa covers a new item (0x2) or invalidation (0x8). For example, setItem leaves flags at
        // 0x2; 0x2 & 0xa is nonzero while 0x2 & 0xd is 0, so only the image and title are redrawn.
        if ((dirtyFlags & 0xaL) != 0) {
            // read item.newFoundExtension
            ExtensionBean newFoundExtension = item != null ? item.newFoundExtension : null;

            // With no item or no extension, both strings stay null and are still passed to the
            // views below.
            if (newFoundExtension != null) {
                // read item.newFoundExtension.productImageUrl and productTitle
                newFoundExtensionProductImageUrl = newFoundExtension.getProductImageUrl();
                newFoundExtensionProductTitle = newFoundExtension.getProductTitle();
            }
        }
        // 0xd covers a liked change (0x1), a new view model (0x4) or invalidation (0x8), so a
        // liked change alone redraws only the badge.
        if ((dirtyFlags & 0xdL) != 0) {

            // read viewModel.isLikedLive
            LiveData<Boolean> viewModelLikedLive = viewModel != null ? viewModel.isLikedLive : null;
            // Re-registers slot 0 on the current LiveData so its later changes reach
            // onFieldChange; with no view model, null is passed and the earlier observation is
            // dropped.
            updateLiveDataRegistration(0, viewModelLikedLive);

            Boolean viewModelLikedValue = viewModelLikedLive != null ? viewModelLikedLive.getValue() : null;
            // safeUnbox turns a missing value into false, so with no view model or no value yet
            // the not-liked icon is shown.
            boolean viewModelLiked = safeUnbox(viewModelLikedValue);
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelLiked) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // liked ? @drawable/icon_like_fill_big : @drawable/icon_no_like_fill
            viewModelLikedDrawableViewBadgeViewContextGetDrawableRcDrawableIconLikeFillBig = viewModelLiked ? AppCompatResources.getDrawable(badgeView.getContext(), R.drawable.icon_like_fill_big) : AppCompatResources.getDrawable(badgeView.getContext(), R.drawable.icon_no_like_fill);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Passes 253dp twice and 12dp to the loader, each converted to pixels with
            // SizeUtils.dp2px.
            ImageLoader.load(this.coverView, newFoundExtensionProductImageUrl,
                    com.blankj.utilcode.util.SizeUtils.dp2px(253.0f), com.blankj.utilcode.util.SizeUtils.dp2px(253.0f),
                    com.blankj.utilcode.util.SizeUtils.dp2px(12.0f), null);
            TextViewBindingAdapter.setText(this.titleView, newFoundExtensionProductTitle);
        }
        // Only invalidateAll sets 0x8, so the listeners are attached on the first pass and are not
        // set again on later item or liked changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(this.likeClickListener);
            this.rootContainer.setOnClickListener(this.itemClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.badgeView.setBackground(viewModelLikedDrawableViewBadgeViewContextGetDrawableRcDrawableIconLikeFillBig);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the invalidation bit and matches all three masks in executeBindings (8 & 0xa, 8
            // & 0xd and 8 & 0x8 are all nonzero), so the first pass draws everything.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slot 0 is the only observed field; changes in any other slot are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsLiked((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsLiked(androidx.lifecycle.MutableLiveData ViewModelIsLiked, int fieldId) {
        // LiveData changes report field id 0, which sets bit 0x1 so the next pass redraws the
        // badge.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable FenvaToFeedItem Item) {
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // 9 and 12 are the ids that setVariable maps to the item and the view model.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable VideoPageHolder ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public final void onPositionClick(int position, View view) {
        // Position 1 is the whole-card listener and 2 the like-area listener; any other position
        // is ignored.
        if (position != 1) {
            if (position == 2) {
                // localize variables for thread safety
                // viewModel
                VideoPageHolder viewModel = this.viewModel;
                // item
                FenvaToFeedItem item = this.item;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The item is passed as it stands and may be null when none has been set.
                    viewModel.onLikeClicked(item);
                }
            }
        } else {
            // localize variables for thread safety
            // viewModel
            VideoPageHolder viewModel = this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // A card click with a view model asks it to hide the big containers; without a
                // view model nothing happens.
                viewModel.hideBigContainers();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setItem((FenvaToFeedItem) variable);
        } else if (12 == variableId) {
            setViewModel((VideoPageHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
