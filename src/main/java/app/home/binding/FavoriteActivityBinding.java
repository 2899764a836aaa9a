/*
 * Binds the favorites screen layout, which has no expressions of its own and hosts four included
 * layouts: a tag selector inside the root LinearLayout, and guide, guide-generate and rights
 * layouts under the outer root. Construction maps the inflated tree, registers each include that
 * is present as a contained binding, and then invalidates. After that, invalidateAll,
 * executeBindings, hasPendingBindings and setLifecycleOwner pass each call on to the four
 * includes, so the includes rebind and follow the lifecycle together with this binding.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.renlaro.android.commonbase.widget.NoConsumedWindowInsetsRelativeLayout;
import com.renlaro.android.hhostore.R;

import fenvato.FavoriteTagFragment;

public class FavoriteActivityBinding extends BaseContentBinding {

    /**
     * Says where the includes sit. Slot 0 (the outer root) holds the guide, guide-generate and
     * rights layouts at binding indexes 3, 4 and 5, and slot 1 (rootLayout) holds the tag layout
     * at index 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray VIEW_ID_MAP;

    public long mDirtyFlags = -1L;
    public final GuideWelcomeBaseBinding favoriteGuideBinding;
    public final GenerateBaseBinding favoriteGuideGenerateBinding;
    public final PlaceholderBinding favoriteRightsBinding;
    public final AbstractTagSelectBinding favoriteTagBinding;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_favorite_guide", "layout_favorite_guide_generate", "layout_favorite_rights"},
                new int[]{3, 4, 5},
                new int[]{R.layout.layout_favorite_guide, R.layout.layout_favorite_guide_generate, R.layout.layout_favorite_rights});
        sIncludes.setIncludes(1, new String[]{"layout_favorite_tag"}, new int[]{2},
                new int[]{R.layout.layout_favorite_tag});
        // These views are found by id rather than by binding tag: the toolbar goes to index 6 and
        // the loading animation to index 7, and both are passed to the super constructor.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.toolbar, 6);
        VIEW_ID_MAP.put(R.id.content_loading_view, 7);
    }

    public FavoriteActivityBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 8-slot array from the tree; the private constructor then reads that
        // array by the indexes set up in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, VIEW_ID_MAP));
    }

    private FavoriteActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LottieAnimationView) bindings[7], (Toolbar) bindings[6]);
        // Clears the binding tags on the two bound containers once they are captured.
        this.rootLayout.setTag(null);
        ((NoConsumedWindowInsetsRelativeLayout) bindings[0]).setTag(null);
        this.favoriteGuideBinding = (GuideWelcomeBaseBinding) bindings[3];
        // Each include is registered only if it was found, so its rebinds are tied to this parent
        // binding.
        if (this.favoriteGuideBinding != null) {
            setContainedBinding(this.favoriteGuideBinding);
        }

        this.favoriteGuideGenerateBinding = (GenerateBaseBinding) bindings[4];
        if (this.favoriteGuideGenerateBinding != null) {
            setContainedBinding(this.favoriteGuideGenerateBinding);
        }

        this.favoriteRightsBinding = (PlaceholderBinding) bindings[5];
        if (this.favoriteRightsBinding != null) {
            setContainedBinding(this.favoriteRightsBinding);
        }

        this.favoriteTagBinding = (AbstractTagSelectBinding) bindings[2];
        if (this.favoriteTagBinding != null) {
            setContainedBinding(this.favoriteTagBinding);
        }

        // Stores this binding on the root under R.id.dataBinding so that it can be looked up from
        // the view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    /**
     * This layout has no expressions of its own, so the method clears the bits and then rebinds
     * the includes in the order tag, guide, guide-generate, rights.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.favoriteTagBinding);
        executeBindingsOn(this.favoriteGuideBinding);
        executeBindingsOn(this.favoriteGuideGenerateBinding);
        executeBindingsOn(this.favoriteRightsBinding);
    }

    /**
     * Returns true if this binding's own bits are nonzero, or else if any include reports pending
     * work; it checks in that order and returns at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.favoriteTagBinding.hasPendingBindings()) {
            return true;
        }
        if (this.favoriteGuideBinding.hasPendingBindings()) {
            return true;
        }
        if (this.favoriteGuideGenerateBinding.hasPendingBindings()) {
            return true;
        }
        if (this.favoriteRightsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets bit 2, invalidates each include, then requests one rebind for the whole tree.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.favoriteTagBinding.invalidateAll();
        this.favoriteGuideBinding.invalidateAll();
        this.favoriteGuideGenerateBinding.invalidateAll();
        this.favoriteRightsBinding.invalidateAll();
        this.requestRebind();
    }

    /**
     * Passes the owner to the base class and to each include, so the includes follow the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.favoriteTagBinding.setLifecycleOwner(owner);
        this.favoriteGuideBinding.setLifecycleOwner(owner);
        this.favoriteGuideGenerateBinding.setLifecycleOwner(owner);
        this.favoriteRightsBinding.setLifecycleOwner(owner);
    }

    /**
     * Variable id 10 returns true to mark it as known, and a value that is not a
     * FavoriteTagFragment throws ClassCastException; every other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (10 == variableId) {
            // the fragment variable is only type-checked, the layout does not bind it
            FavoriteTagFragment fragment = (FavoriteTagFragment) variable;
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * The local field count is 0, so no observable fields are registered and field changes are
     * ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
