/*
 * Binds a feed item and its fragment to a player card whose title area is an included layout with
 * its own binding, feedTitle. Setters mark dirty bits and request a rebind. executeBindings
 * forwards the item and the fragment into feedTitle, attaches the click listener to the player
 * container, and then flushes feedTitle. invalidateAll, hasPendingBindings and setLifecycleOwner
 * are also passed down to feedTitle, so the two bindings refresh together. Tapping the container
 * opens the item's detail page.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import app.feeds2.FeedActions;
import app.player.PlayerView;
import click.PositionClickListener;

import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.widget.BuyComplexPlayer;

public class FeedPlayerBinding extends BuyComplexPlayerBinding implements PositionClickListener.Callback {

    /**
     * Describes the one included layout: at root slot 0 it includes layout_multi_big_item, whose
     * binding lands in slot 1.
     */
    public static final IncludedLayouts sIncludes;
    /**
     * Maps the mask, player and goods-background views to slots 2, 3 and 4 so that mapBindings can
     * place them.
     */
    public static final SparseIntArray sViewsWithIds;
    public final android.view.View.OnClickListener mCallback;
    /**
     * Dirty bits: 1 means feedTitle changed, 2 the fragment, 16 the item, and 32 a full
     * invalidation.
     */
    public long mDirtyFlags;

    static {
        IncludedLayouts includes = new IncludedLayouts(5);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"layout_multi_big_item"}, new int[]{1}, new int[]{R.layout.layout_multi_big_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mask_image, 2);
        sViewsWithIds.put(R.id.ijkplayer, 3);
        sViewsWithIds.put(R.id.bg_goods, 4);
    }

    public FeedPlayerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FeedPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The level of 1 reserves local field 0 for the included feedTitle binding, which
        // onFieldChange checks.
        super(bindingComponent, root, 1, (ImageView) bindings[4], (FeedTitleBinding) bindings[1], (RelativeLayout) bindings[0], (BuyComplexPlayer) bindings[3], (ImageView) bindings[2]);
        this.mDirtyFlags = -1;
        // Link the included layout back to this containing binding
        ViewDataBinding feedTitle = this.feedTitle;
        if (feedTitle != null) {
            setContainedBinding(feedTitle);
        }
        this.playerContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The listener calls back onPositionClick with position 1.
        this.mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setItem(FenvaToFeedItem feedItem) {
        this.item = feedItem;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        // 9 and 10 are the ids that setVariable routes to setItem and setFragment.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final void onPositionClick(int pos, View contentView) {
        Fragment fragment = this.fragment;
        // Whatever the position, the current item is opened from the current fragment, with 0 and
        // "card" as the last two arguments.
        FeedActions.Companion.openItemDetail(fragment, this.item, 0, "card");
    }

    @Override
    public void executeBindings() {
        long j;
        FenvaToFeedItem fenvaToFeedItem;
        Fragment fragment;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        fragment = this.fragment;
        fenvaToFeedItem = this.item;
        // Only push the values whose dirty bits are set
        if ((j & 48) != 0) {
            // 48 is 16 | 32, so the item is pushed to feedTitle after setItem or after
            // invalidateAll.
            this.feedTitle.setFeedItem(fenvaToFeedItem);
        }
        if ((j & 34) != 0) {
            // 34 is 2 | 32, so the same rule applies to the fragment.
            this.feedTitle.setFragment(fragment);
        }
        if ((j & 32) != 0) {
            // Bit 32 is set only by invalidateAll, so the listener is attached on the first bind
            // and after each full invalidation.
            this.playerContainer.setOnClickListener(this.mCallback);
        }
        // Runs the included binding's pending work now, so the title updates in the same pass as
        // this binding.
        executeBindingsOn(this.feedTitle);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The card counts as pending while feedTitle still has work, even when none of its own
        // bits are set.
        return this.feedTitle.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        // Invalidating the included binding as well keeps a full refresh from leaving the title
        // stale.
        this.feedTitle.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Local field 0 is the feedTitle binding that the constructor reserved with its level of
        // 1.
        return onChangeFeedTitle((FeedTitleBinding) object, fieldId);
    }

    private boolean onChangeFeedTitle(FeedTitleBinding feedTitleBinding, int fieldId) {
        // Field id 0 means the whole included binding changed; other ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Returning true lets the framework request a rebind for bit 1.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same lifecycle owner, so its observers follow this card's
        // lifecycle.
        this.feedTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 10 goes through setFragment, 21 is stored straight in the lifecycleOwner field
        // without calling setLifecycleOwner, 22 is cast to PlayerView, and 9 goes through setItem;
        // these return true and any other id returns false.
        if (10 == variableId) {
            setFragment((Fragment) variable);
        } else if (21 == variableId) {
            this.lifecycleOwner = (LifecycleOwner) variable;
        } else if (22 == variableId) {
            PlayerView player = (PlayerView) variable;
        } else {
            if (9 == variableId) {
                setItem((FenvaToFeedItem) variable);
                return true;
            }
            return false;
        }
        return true;
    }
}
