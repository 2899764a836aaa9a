/*
 * Binds the scale-image layout with no variables. The constructor maps the root LinearLayout and
 * three views found by id, then uses BaseItemBinding's ImageView, TextView, ViewPager constructor.
 * As a result, firstView is the close image, secondView the text view and thirdView the view
 * pager. The dirty flag only records whether the initial pass has run.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.renlaro.android.hhostore.R;

public class ScaleImageBindingImpl extends BaseItemBinding {

    @NonNull
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.scale_image_close, 2);
        // Found by id at indices 1 to 3; index 0 is the root, which is not kept after its tag is
        // cleared.
        sViewsWithIds.put(R.id.scale_image_textview, 3);
    }

    public long mDirtyFlags;

    public ScaleImageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private ScaleImageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (ViewPager) bindings[1]
        );
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Flag 1 keeps hasPendingBindings true until the first executeBindings.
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
        boolean variableSet = true;
        // Returns true for every id without storing anything.
        return variableSet;
    }

}
