/*
 * Binds the rights pager layout without variables. It maps the root LinearLayout and five views
 * found by id, passes them to PlaceholderBinding, and uses one dirty bit only to mark the initial
 * pass. executeBindings just clears that bit, so no view is changed after construction.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.widget.AutoSelectorImageView;

public class RightsPagerBindingImpl extends PlaceholderBinding {

    @NonNull
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rights_view_pager, 1);
        sViewsWithIds.put(R.id.rights_action_unable, 2);
        sViewsWithIds.put(R.id.rights_action_next, 3);
        sViewsWithIds.put(R.id.rights_light_container, 4);
        // Views found by id fill indices 1 to 5; index 0 is the root, which becomes container.
        sViewsWithIds.put(R.id.rights_light, 5);
    }

    public long mDirtyFlags;

    public RightsPagerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private RightsPagerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order differs from the index order: action_next is index 3, action_unable
        // 2, the light 5, its card container 4 and the pager 1.
        super(bindingComponent, view, 0
                , (AutoSelectorImageView) bindings[3]
                , (AutoSelectorImageView) bindings[2]
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[5]
                , (CardView) bindings[4]
                , (ViewPager2) bindings[1]
        );
        this.mDirtyFlags = -1L;
        // Clears the root's layout tag once mapping is done.
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Leaves flag 1 set until the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No view depends on a variable, so a pass only clears the flag.
        synchronized (this) {
            this.mDirtyFlags = 0;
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

}
