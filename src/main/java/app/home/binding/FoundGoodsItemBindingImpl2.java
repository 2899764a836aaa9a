/*
 * Binds a small found-goods card. executeBindings fills the author avatar and nickname, the feed
 * title, and the product image and title from the feed item, and attaches three click listeners
 * once. setFeedItem sets bit 0x1, setViewModel bit 0x2 and invalidateAll bit 0x4. The view model
 * drives no view and is read only when a click arrives. onPositionClick sends two of the clicks to
 * the item detail page and turns the third into a logged support action that swaps the clicked
 * view for an animated description view.
 */
package app.home.binding;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.SparseIntArray;
import android.view.View;
import app.feeds2.FeedActions;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.feeds2.ViewAnimations.ShowOnEndListener;
import app.home.feed.VideoPageHolder;
import app.tallara.SlsLogger;
import click.PositionClickListener;
import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.AuthorBean;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.ExtensionBean;
import com.renlaro.android.hhostore.home.widget.MiniLikeDanmakuView;
import dispatch.AnimatorHelper;
import image.ImageLoader;

public class FoundGoodsItemBindingImpl2 extends FoundGoodsItemBindingBase implements PositionClickListener.Callback {

    @NonNull
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.new_find_want_desc, 7);
        sViewsWithIds.put(R.id.goods_container, 8);
        // These three untagged views are found by id at indices 7 to 9; tagged views fill indices
        // 0 to 6.
        sViewsWithIds.put(R.id.like_danmaku, 9);
    }

    /**
     * Index 3 is not passed to the base constructor, so this class keeps it in order to attach the
     * third click listener.
     */
    public final TextView mboundView3;
    @NonNull
    public final View.OnClickListener avatarClickListener;
    @NonNull
    public final View.OnClickListener supportClickListener;
    @NonNull
    public final View.OnClickListener lookClickListener;

    public long mDirtyFlags;

    public FoundGoodsItemBindingImpl2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, null, sViewsWithIds));
    }

    private FoundGoodsItemBindingImpl2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base field names do not match what is shown. productImage is index 4 and gets the
        // author avatar, titleView gets the nickname and priceView the feed's titleJp. likeIcon is
        // index 1 and gets the product image; likeCountView is index 2 and gets the product title.
        super(bindingComponent, view, 0
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (RelativeLayout) bindings[8]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (MiniLikeDanmakuView) bindings[9]
                , (ImageView) bindings[7]
        );
        this.mDirtyFlags = -1L;
        this.productImage.setTag(null);
        this.titleView.setTag(null);
        this.priceView.setTag(null);
        this.likeIcon.setTag(null);
        this.likeCountView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Ids 1, 2 and 3 are the positions that onPositionClick tests.
        supportClickListener = new PositionClickListener(this, 2);
        avatarClickListener = new PositionClickListener(this, 3);
        lookClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only the feed item is read here; the view model feeds no view.
        FenvaToFeedItem item = this.feedItem;
        AuthorBean itemAuthorVO = null;
        String itemAuthorVONickName = null;
        String itemTitleJp = null;

        String newFoundExtensionProductTitle = null;
        String newFoundExtensionProductImageUrl = null;
        String itemAuthorVOAvatar = null;
        ExtensionBean newFoundExtension = null;

        // 0x5 covers a new feed item (0x1) or invalidation (0x4). For example, setViewModel leaves
        // flags at 0x2, and 0x2 & 0x5 is 0, so nothing is redrawn.
        if ((dirtyFlags & 0x5L) != 0) {
            // read item.titleJp, item.authorVO and item.newFoundExtension

            itemTitleJp = item != null ? item.titleJp : null;

            // With a null item every string stays null and is still passed on below.
            itemAuthorVO = item != null ? item.authorVO : null;
            newFoundExtension = item != null ? item.newFoundExtension : null;

            if (itemAuthorVO != null) {
                // read item.authorVO.avatar and nickName
                itemAuthorVOAvatar = itemAuthorVO.getAvatar();
                itemAuthorVONickName = itemAuthorVO.getNickName();
            }
            if (newFoundExtension != null) {
                // read item.newFoundExtension.productImageUrl and productTitle
                newFoundExtensionProductImageUrl = newFoundExtension.getProductImageUrl();
                newFoundExtensionProductTitle = newFoundExtension.getProductTitle();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The avatar gets 28dp twice; the product image below gets 62dp twice and 8dp; all are
            // converted to pixels with SizeUtils.dp2px.
            ImageLoader.load(this.productImage, itemAuthorVOAvatar, com.blankj.utilcode.util.SizeUtils.dp2px(28.0f),
                    com.blankj.utilcode.util.SizeUtils.dp2px(28.0f), null);
            TextViewBindingAdapter.setText(this.titleView, itemAuthorVONickName);
            TextViewBindingAdapter.setText(this.priceView, itemTitleJp);
            ImageLoader.load(this.likeIcon, newFoundExtensionProductImageUrl,
                    com.blankj.utilcode.util.SizeUtils.dp2px(62.0f), com.blankj.utilcode.util.SizeUtils.dp2px(62.0f),
                    com.blankj.utilcode.util.SizeUtils.dp2px(8.0f), null);
            TextViewBindingAdapter.setText(this.likeCountView, newFoundExtensionProductTitle);
        }
        // Bit 0x4 is set only by invalidateAll, so the listeners are attached on the first pass.
        if ((dirtyFlags & 0x4L) != 0) {
            this.likeIcon.setOnClickListener(this.lookClickListener);
            this.likeCountView.setOnClickListener(this.supportClickListener);
            this.mboundView3.setOnClickListener(this.avatarClickListener);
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
            // 4 is the invalidation bit and matches both masks, so the first pass fills every view
            // and attaches the listeners.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFeedItem(@Nullable FenvaToFeedItem FeedItem) {
        this.feedItem = FeedItem;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable VideoPageHolder ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setFeedItem((FenvaToFeedItem) variable);
        } else if (12 == variableId) {
            setViewModel((VideoPageHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onPositionClick(int position, View view) {
        // Positions 1 (product image) and 2 (product title) open the same item detail page, 3 (the
        // view at index 3) runs the support action, and any other value is ignored.
        if (position != 1) {
            if (position != 2) {
                if (position == 3) {
                    // localize variables for thread safety
                    // viewModel
                    VideoPageHolder viewModel = this.viewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        // log the support-look click, then swap the button for the supported view with a scale/fade-in
                        String feedId = viewModel.feedItem.feedId;
                        if (SlsLogger.instance == null) {
                            // Double-checked locking creates the shared logger only once.
                            synchronized (SlsLogger.class) {
                                if (SlsLogger.instance == null) {
                                    SlsLogger.instance = new SlsLogger(null);
                                }
                            }
                        }
                        SlsLogger logger = SlsLogger.instance;
                        logger.sendEvent("event_discovery_maimai_support_look_click", feedId, null);
                        // Hides the clicked view and shows the description view at once; the
                        // animation below then grows the description from scale 0 and alpha 0 to
                        // full size and opacity.
                        view.setVisibility(View.GONE);
                        View supportedView = viewModel.newFindWantDesc;
                        supportedView.setVisibility(View.VISIBLE);
                        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(supportedView, "scaleX", new float[]{0.0F, 1.0F});
                        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(supportedView, "scaleY", new float[]{0.0F, 1.0F});
                        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(supportedView, "alpha", new float[]{0.0F, 1.0F});
                        // Scale X, scale Y and alpha run together in one set built with 300L.
                        AnimatorSet set = AnimatorHelper.newAnimatorSet(300L);
                        set.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);
                        // ShowOnEndListener receives the description view and is notified when the
                        // set ends.
                        set.addListener(new ShowOnEndListener(supportedView));
                        set.start();
                    }
                }
            } else {
                // localize variables for thread safety
                // viewModel
                VideoPageHolder viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Both detail paths pass the view model's fragment and feedItem with 0 and
                    // "card"; without a view model the click does nothing.
                    FeedActions.Companion.openItemDetail(viewModel.fragment, viewModel.feedItem, 0, "card");
                }
            }
        } else {
            // localize variables for thread safety
            // viewModel
            VideoPageHolder viewModel = this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                FeedActions.Companion.openItemDetail(viewModel.fragment, viewModel.feedItem, 0, "card");
            }
        }
    }

}
