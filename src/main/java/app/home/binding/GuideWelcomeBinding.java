/*
 * Binds a static welcome layout made of an avatar, a username, titles, an animation container and
 * a page-up image inside a root LinearLayout. With no variables, executeBindings only clears the
 * flag that invalidateAll sets.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlaro.android.hhostore.R;

public class GuideWelcomeBinding extends GuideWelcomeBaseBinding {

    /**
     * Maps the six named views to slots 1 to 6 of the seven-slot array; slot 0 is the root
     * LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.guide_avatar, 1);
        sViewsWithIds.put(R.id.guide_username, 2);
        sViewsWithIds.put(R.id.guide_title, 3);
        sViewsWithIds.put(R.id.guide_welcome_title, 4);
        sViewsWithIds.put(R.id.anim_container, 5);
        sViewsWithIds.put(R.id.guide_page_up, 6);
    }

    public GuideWelcomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private GuideWelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] goes in the guideLayout position, so the container field holds the root
        // LinearLayout, while the anim_container view in slot 5 fills the parameter named
        // container.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], (ImageView) bindings[1], (LinearLayout) bindings[0], (ImageView) bindings[6], (ImageView) bindings[3], (TextView) bindings[2], (ImageView) bindings[4]);
        this.mDirtyFlags = -1;
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // invalidateAll sets flag 1, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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
        // Returns true for any id without storing it.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
