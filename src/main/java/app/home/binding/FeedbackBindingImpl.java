/*
 * Binds two FeedbackBean values to two included item_feeds_operate layouts, one inside each side
 * container. setFeedback and setSecondFeedback store the bean, set bit 1 or bit 2 under the lock,
 * and request a rebind. executeBindings then hands each bean to its own included binding and runs
 * both. Bit 4 marks a full refresh that updates both sides.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.FeedbackBean;

public class FeedbackBindingImpl extends FeedbackBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds;

    static {
        // Binding slots 1 and 2, the two FrameLayouts, each include item_feeds_operate, which is
        // read back from slots 3 and 4. The view with id feedback_container is mapped to slot 5.
        sIncludes.setIncludes(1, new String[]{"item_feeds_operate"}, new int[]{3}, new int[]{R.layout.item_feeds_operate});
        sIncludes.setIncludes(2, new String[]{"item_feeds_operate"}, new int[]{4}, new int[]{R.layout.item_feeds_operate});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feedback_container, 5);
    }

    public long dirtyFlags;

    public FeedbackBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private FeedbackBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0, the root, becomes feedbackContainer, and the view in slot 5 becomes rootLayout.
        // No local fields are observed.
        super(bindingComponent, view, 0, (RelativeLayout) bindings[0], (FrameLayout) bindings[1], (FrameLayout) bindings[2], (LinearLayout) bindings[5]);
        // Every bit stays set until invalidateAll below resets the flags to 4.
        this.dirtyFlags = -1;
        this.feedbackContainer.setTag(null);
        this.leftContainer.setTag(null);
        this.rightContainer.setTag(null);
        AbstractFeedbackBinding abstractFeedbackBinding = (AbstractFeedbackBinding) bindings[3];
        this.firstOperate = abstractFeedbackBinding;
        if (abstractFeedbackBinding != null) {
            setContainedBinding(abstractFeedbackBinding);
        }
        AbstractFeedbackBinding abstractFeedbackBinding2 = (AbstractFeedbackBinding) bindings[4];
        this.secondOperate = abstractFeedbackBinding2;
        if (abstractFeedbackBinding2 != null) {
            setContainedBinding(abstractFeedbackBinding2);
        }
        // Registers this binding on the root view under R.id.dataBinding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public final AbstractFeedbackBinding firstOperate;
    public final AbstractFeedbackBinding secondOperate;

    @Override
    public void setFeedback(FeedbackBean feedback) {
        this.feedback = feedback;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void setSecondFeedback(FeedbackBean secondFeedback) {
        this.secondFeedback = secondFeedback;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        FeedbackBean feedback;
        FeedbackBean secondFeedback;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedbackBean feedback2 = this.feedback;
        FeedbackBean feedback3 = this.secondFeedback;
        long j = dirtyFlags & 6;
        // Mask 5 covers a new first bean or a full refresh, and mask 6 covers a new second bean or
        // a full refresh. Example: if only setSecondFeedback was called, the flags are 2, so only
        // secondOperate receives a bean.
        if ((dirtyFlags & 5) != 0) {
            feedback = feedback2;
            firstOperate.setFeedback(feedback);
        }
        if (j != 0) {
            secondFeedback = feedback3;
            secondOperate.setFeedback(secondFeedback);
        }
        // Both includes run on every pass, so a bean that was just set reaches their views now.
        executeBindingsOn(firstOperate);
        executeBindingsOn(secondOperate);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (firstOperate.hasPendingBindings()) {
            return true;
        } else if (secondOperate.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 4, which both masks in executeBindings include.
            this.dirtyFlags = 4;
        }
        firstOperate.invalidateAll();
        secondOperate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are declared, so there is never a change to react to.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstOperate.setLifecycleOwner(lifecycleOwner);
        secondOperate.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 6 sets the first bean and id 8 the second, matching the ids the setters notify; other
        // ids return false.
        if (6 == variableId) {
            setFeedback((FeedbackBean) variable);
            return true;
        } else if (8 != variableId) {
            return false;
        } else {
            setSecondFeedback((FeedbackBean) variable);
            return true;
        }
    }
}
