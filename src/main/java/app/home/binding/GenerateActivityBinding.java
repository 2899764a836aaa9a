/*
 * Binds a static layout made of a toolbar, skip and action texts, avatar images, a tag layout and
 * a page-up image inside a root LinearLayout. It declares no variables, so its binding pass only
 * clears the dirty flag that invalidateAll sets and hasPendingBindings reads.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlaro.android.hhostore.R;

public class GenerateActivityBinding extends GenerateBaseBinding {

    /**
     * Maps each view id to its slot in the ten-slot array from mapBindings; slot 0 is the root
     * LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.generate_action_skip, 2);
        sViewsWithIds.put(R.id.generate_avatar, 3);
        sViewsWithIds.put(R.id.generate_avatar_tip, 4);
        sViewsWithIds.put(R.id.selected_tag_layout, 5);
        sViewsWithIds.put(R.id.generate_selected_desc, 6);
        sViewsWithIds.put(R.id.generate_unselect_desc, 7);
        sViewsWithIds.put(R.id.generate_action, 8);
        sViewsWithIds.put(R.id.generate_page_up, 9);
    }

    public GenerateActivityBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, null, sViewsWithIds));
    }

    private GenerateActivityBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 8 is the
        // action text, 2 the skip text, 3 and 4 the avatar and tip images, 9 the page-up image, 6
        // and 7 the description images, 5 the tag layout and 1 the toolbar.
        super(component, root, 0, (TextView) bindings[8], (TextView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[0], (ImageView) bindings[9], (ImageView) bindings[6], (ImageView) bindings[7], (ConstraintLayout) bindings[5], (Toolbar) bindings[1]);
        this.mDirtyFlags = -1;
        this.container.setTag(null);
        // Lets the framework find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to bind, a pass only clears the flag set by invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
