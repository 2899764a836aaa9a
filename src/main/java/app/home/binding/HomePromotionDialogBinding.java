/*
 * Binding for the home promotion dialog layout, mapping the dialog image and close button ids into
 * a three-slot array with the RelativeLayout root in slot 0. It binds no variables and writes no
 * views; executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public class HomePromotionDialogBinding extends AbstractHomePromotionDialogBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot numbers here decide the array index each view lands in: the image at 1, the close
        // button at 2.
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.home_promotion_dialog_image, 1);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.home_promotion_dialog_close, 2);
    }

    public HomePromotionDialogBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private HomePromotionDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The close button in slot 2 is passed first and the image in slot 1 second, matching the
        // parameter order of the base constructor.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[1]);

        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(com.renlaro.android.hhostore.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing depends on the flag, so a pass just records that no binding is pending.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is declared for this layout, yet every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

}
