/*
 * Binds a guide pager screen to a GuideFragment view model and routes two taps to it. The
 * constructor wraps the image and the title text in position click listeners, and executeBindings
 * attaches them on the first pass. onPositionClick chooses by position: 1 logs a skip event and
 * ends the guide, and 2 moves to the next page or ends the guide after the last one. The view
 * model is read at click time, so a later setViewModel takes effect without rebinding the
 * listeners.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import java.util.Objects;

import fenvato.GuideFragment;
import app.tallara.SlsLogger;
import click.PositionClickListener;

import com.renlaro.android.hhostore.R;

public class GuidePagerBinding extends PagerBaseBinding implements PositionClickListener.Callback {
    /**
     * Only the pager has an id mapped, to slot 3; slots 0 to 2 are the root, the image and the
     * title.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imageView;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    /**
     * Dirty bits: 1 means the view model changed and 2 means a full invalidation.
     */
    public long mDirtyFlags = -1;

    @Override
    public void setViewModel(GuideFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 10 is the id that setVariable routes here.
        notifyPropertyChanged(10);
        requestRebind();
    }

    static {
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public GuidePagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private GuidePagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (ViewPager) bindings[3]);
        this.mDirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Title taps report position 2 and image taps report position 1, as wired in
        // executeBindings.
        this.mCallback1 = new PositionClickListener(this, 2);
        this.mCallback2 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override // click.PositionClickListener.Callback
    public final void onPositionClick(int pos, View contentView) {
        boolean resolved1 = true;
        boolean resolved = true;
        if (pos != 1) {
            if (pos == 2) {
                // Advance to the next guide page, or finish after the last one
                GuideFragment viewModel = this.viewModel;
                // A null view model makes the tap do nothing.
                resolved1 = viewModel != null ? resolved : false;
                if (resolved1) {
                    int with;
                    // currentPage is increased before the check, so it stays one past the last
                    // index when the guide ends. With three guide texts, a tap on page 2 gives 3,
                    // which exceeds 2 and calls finishGuide, while a tap on page 0 gives 1 and
                    // moves the pager there.
                    viewModel.currentPage++;
                    with = viewModel.currentPage;
                    if (with > viewModel.guideTexts.size() - 1) {
                        viewModel.finishGuide();
                    } else {
                        ViewPager viewPager = viewModel.viewPager;
                        if (viewPager != null) {
                            viewPager.setCurrentItem(viewModel.currentPage);
                        } else {
                            // A viewPager that has not been set throws Kotlin's
                            // UninitializedPropertyAccessException, as reading an unset lateinit
                            // property would.
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                            throw null;
                        }
                    }
                }
            }
        } else {
            GuideFragment viewModel2 = this.viewModel;
            boolean resolved12 = viewModel2 != null ? resolved : false;
            if (resolved12) {
                Objects.requireNonNull(viewModel2);
                // The null check is repeated inside the class lock before the shared logger is
                // created.
                if (SlsLogger.instance == null) {
                    synchronized (SlsLogger.class) {
                        if (SlsLogger.instance == null) {
                            SlsLogger.instance = new SlsLogger(null);
                        }
                    }
                }
                SlsLogger it = SlsLogger.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(it);
                // The skip is logged before finishGuide runs.
                it.sendEvent("event_merge_guide_skip_click", null, null);
                viewModel2.finishGuide();
            }
        }
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 1 alone changes nothing here, because the listeners read the view model when
        // clicked.
        if ((j & 2) != 0) {
            this.imageView.setOnClickListener(this.mCallback2);
            this.titleView.setOnClickListener(this.mCallback1);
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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 10 is accepted; any other id returns false.
        boolean variableSet = true;
        if (10 == variableId) {
            setViewModel((GuideFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
