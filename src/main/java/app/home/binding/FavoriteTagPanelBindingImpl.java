/*
 * Binding for a favorite-tag panel that embeds the tag selection binding as an included layout and
 * forwards lifecycle, invalidation and execution to it. The public constructor maps the root view
 * into a three-slot array: the root LinearLayout, the included binding and the tip text view. Its
 * own bindings write no views; they only clear the dirty flag and then run the included binding,
 * and the two variables it accepts are kept in fields.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.home.feed.TagController;

public class FavoriteTagPanelBindingImpl extends BaseItemBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public final AbstractTagSelectBinding favoriteTagBinding;
    public long dirtyFlags = -1L;
    public LifecycleOwner lifecycleOwner;
    public TagController tagController;

    static {
        // Three slots match the mapBindings count; the include sits inside the view at slot 0 and
        // its binding is placed in slot 1.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[]{"layout_favorite_tag"},
                new int[]{1}, new int[]{com.renlaro.android.hhostore.R.layout.layout_favorite_tag});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.favorite_action_tip, 2);
    }

    public FavoriteTagPanelBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the array that the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private FavoriteTagPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the view registered under favorite_action_tip in viewsWithIds and goes to the
        // base class.
        super(bindingComponent, root, 0, (TextView) bindings[2]);
        favoriteTagBinding = (AbstractTagSelectBinding) bindings[1];
        if (favoriteTagBinding != null) {
            setContainedBinding(favoriteTagBinding);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        // Registering this object on the root lets the data binding library find the existing
        // binding for this view instead of creating another.
        root.setTag(com.renlaro.android.hhostore.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The included binding is executed right after this one clears its flags, so its views
        // refresh in the same pass.
        executeBindingsOn(favoriteTagBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so the panel reports
        // pending until both are bound.
        if (favoriteTagBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Invalidating marks this binding and the included one, and requestRebind then
            // schedules a single pass that covers both.
            dirtyFlags = 4L;
        }
        favoriteTagBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is propagated to the included binding so any observers it holds
        // follow the same lifecycle.
        favoriteTagBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 21 is only stored in the lifecycleOwner field and is not passed to
        // setLifecycleOwner; id 12 stores the tag controller, and any other id returns false.
        if (21 == variableId) {
            lifecycleOwner = (LifecycleOwner) variable;
        } else if (12 != variableId) {
            variableSet = false;
        } else {
            tagController = (TagController) variable;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
