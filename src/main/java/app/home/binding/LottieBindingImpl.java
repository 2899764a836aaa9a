/*
 * Binds a layout holding two Lottie animation views and has no variables, so it only maps views.
 * The constructor stores the bg_lottie view in firstView, the root RelativeLayout in secondView
 * and the tip_lottie view in thirdView. The dirty-flag methods only track whether the single
 * invalidation pass has run.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.renlaro.android.hhostore.R;

public class LottieBindingImpl extends BaseItemBinding {

    @NonNull
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_lottie, 1);
        // Both animation views are found by id at indices 1 and 2; the root is index 0.
        sViewsWithIds.put(R.id.tip_lottie, 2);
    }

    public long mDirtyFlags;

    public LottieBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private LottieBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (LottieAnimationView) bindings[1]
                , (RelativeLayout) bindings[0]
                , (LottieAnimationView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        ((RelativeLayout) this.secondView).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets flag 1, so hasPendingBindings reports work until the first executeBindings clears
        // it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No view depends on any variable, so a pass only clears the flags.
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
        // Nothing is stored; every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

}
