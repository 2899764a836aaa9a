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

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray VIEW_ID_MAP;

    public long mDirtyFlags = -1L;
    public final FavoriteGuideBinding favoriteGuideBinding;
    public final FavoriteGuideGenerateBinding favoriteGuideGenerateBinding;
    public final FavoriteRightsBinding favoriteRightsBinding;
    public final FavoriteTagBinding favoriteTagBinding;

    static {
        sIncludes.a(0, new String[]{"layout_favorite_guide", "layout_favorite_guide_generate", "layout_favorite_rights"},
                new int[]{3, 4, 5},
                new int[]{R.layout.layout_favorite_guide, R.layout.layout_favorite_guide_generate, R.layout.layout_favorite_rights});
        sIncludes.a(1, new String[]{"layout_favorite_tag"}, new int[]{2},
                new int[]{R.layout.layout_favorite_tag});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.toolbar, 6);
        VIEW_ID_MAP.put(R.id.content_loading_view, 7);
    }

    public FavoriteActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.n(bindingComponent, root, 8, sIncludes, VIEW_ID_MAP));
    }

    private FavoriteActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LottieAnimationView) bindings[7], (Toolbar) bindings[6]);
        this.rootLayout.setTag(null);
        ((NoConsumedWindowInsetsRelativeLayout) bindings[0]).setTag(null);
        this.favoriteGuideBinding = (FavoriteGuideBinding) bindings[3];
        if (this.favoriteGuideBinding != null) {
            this.favoriteGuideBinding.b0 = this;
        }

        this.favoriteGuideGenerateBinding = (FavoriteGuideGenerateBinding) bindings[4];
        if (this.favoriteGuideGenerateBinding != null) {
            this.favoriteGuideGenerateBinding.b0 = this;
        }

        this.favoriteRightsBinding = (FavoriteRightsBinding) bindings[5];
        if (this.favoriteRightsBinding != null) {
            this.favoriteRightsBinding.b0 = this;
        }

        this.favoriteTagBinding = (FavoriteTagBinding) bindings[2];
        if (this.favoriteTagBinding != null) {
            this.favoriteTagBinding.b0 = this;
        }

        root.setTag(R.id.dataBinding, this);
        this.j();
    }

    @Override
    public void d() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        this.favoriteTagBinding.e();
        this.favoriteGuideBinding.e();
        this.favoriteGuideGenerateBinding.e();
        this.favoriteRightsBinding.e();
    }

    @Override
    public boolean i() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.favoriteTagBinding.i()) {
            return true;
        }
        if (this.favoriteGuideBinding.i()) {
            return true;
        }
        if (this.favoriteGuideGenerateBinding.i()) {
            return true;
        }
        if (this.favoriteRightsBinding.i()) {
            return true;
        }
        return false;
    }

    @Override
    public void j() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.favoriteTagBinding.j();
        this.favoriteGuideBinding.j();
        this.favoriteGuideGenerateBinding.j();
        this.favoriteRightsBinding.j();
        this.r();
    }

    @Override
    public void w(LifecycleOwner owner) {
        super.w(owner);
        this.favoriteTagBinding.w(owner);
        this.favoriteGuideBinding.w(owner);
        this.favoriteGuideGenerateBinding.w(owner);
        this.favoriteRightsBinding.w(owner);
    }

    @Override
    public boolean x(int variableId, Object variable) {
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

    @Override
    public boolean o(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
