/*
 * Abstract data-binding base for the feeds container screen that holds the FeedsContainerFragment
 * variable and the close icon view; HomeFragmentBinding implements setFragment and binds the
 * fragment's item count and the close icon.
 */
package app.home.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renlaro.android.commonbase.widget.NoConsumedWindowInsetsRelativeLayout;
import com.renlaro.android.hhostore.home.fragment.FeedsContainerFragment;
import com.renlaro.android.hhostore.home.widget.ActivityView;

public abstract class HomeFeedsContainerBinding extends ViewDataBinding {

    // variables
    public FeedsContainerFragment fragment;

    /**
     * The subclass passes every mapped view in; only ivClose is kept as a field here, and the base
     * class receives the component, root and observed-field count.
     */
    public HomeFeedsContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActivityView activityView
        , ImageView debugTool
        , FrameLayout fragmentContainer
        , RelativeLayout homeActionBar, FrameLayout homeMessageLayout
        , ImageView ivClose
        , ImageView homePromotionEntrance, FrameLayout homePromotionWrap
        , ImageView prefAvatar, RelativeLayout prefAvatarContainer, TextView prefAvatarName
        , RelativeLayout prefContainer, TextView prefTip
        , NoConsumedWindowInsetsRelativeLayout topContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
    }

    /**
     * Implementations store the fragment and mark it dirty so the next pass reads that fragment's
     * itemCount.
     */
    public abstract void setFragment(@Nullable FeedsContainerFragment Fragment);

    @NonNull
    public final ImageView ivClose;
}
