/*
 * Binds one feed item to a card row: title, price, description, a five-star score, comment count,
 * tag icon and an action button. Setters store the item, fragment or view model, set a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and writes
 * values to the views, but only when the item bit or the full-refresh bit is set. Clicks on the
 * card, the action text and the action layout reach onPositionClick through PositionClickListener
 * ids 1, 2 and 3, and from there go to FeedActions.
 */
package app.home.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.Fragment;

import app.feeds2.FeedActions;
import app.home.feed.VideoPageHolder;
import click.PositionClickListener;
import image.ImageLoader;

import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedMedia;
import com.renlaro.android.hhostore.home.dto.FenvaToMetaFields;

public class CategoryViewHolder extends TagSelectionHost implements PositionClickListener.Callback {

    /**
     * Maps view ids that have no binding tag to slots in the bindings array. price_unit goes to
     * slot 17, the last of the 18 slots the public constructor asks mapBindings to fill.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.price_unit, 17);
    }

    // views
    @NonNull
    public final LinearLayout cardLayout;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final ImageView mainImage;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final LinearLayout metaLayout;
    @NonNull
    public final ImageView starOne;
    @NonNull
    public final ImageView starTwo;
    @NonNull
    public final ImageView starThree;
    @NonNull
    public final ImageView starFour;
    @NonNull
    public final ImageView starFive;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView commentCountText;

    // listeners
    @NonNull
    public final View.OnClickListener cardClickListener;
    /**
     * Each listener is a PositionClickListener with a fixed id that onPositionClick switches on.
     * They are created once in the constructor and attached to views in executeBindings only on a
     * full refresh.
     */
    @NonNull
    public final View.OnClickListener actionLayoutClickListener;
    @NonNull
    public final View.OnClickListener actionTextClickListener;


    /**
     * mapBindings walks root and fills an array of 18 slots, indices 0 to 17, with the tagged
     * views and the id-mapped view from sViewsWithIds. The private constructor then casts each
     * slot to its view type.
     */
    public CategoryViewHolder(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private CategoryViewHolder(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[14],
                (TextView) bindings[13],
                (ImageView) bindings[12],
                (TextView) bindings[17]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Slot 0 is the root layout. Each setTag(null) clears the lookup tag the view carried. The
        // slot number used for each field must match the layout, or the cast fails or the wrong
        // view is bound.
        this.cardLayout = (LinearLayout) bindings[1];
        this.cardLayout.setTag(null);
        this.scoreText = (TextView) bindings[10];
        this.scoreText.setTag(null);
        this.commentCountText = (TextView) bindings[11];
        this.commentCountText.setTag(null);
        this.actionText = (TextView) bindings[15];
        this.actionText.setTag(null);
        this.actionLayout = (LinearLayout) bindings[16];
        this.actionLayout.setTag(null);
        this.mainImage = (ImageView) bindings[2];
        this.mainImage.setTag(null);
        this.descriptionText = (TextView) bindings[3];
        this.descriptionText.setTag(null);
        this.metaLayout = (LinearLayout) bindings[4];
        this.metaLayout.setTag(null);
        this.starOne = (ImageView) bindings[5];
        this.starOne.setTag(null);
        this.starTwo = (ImageView) bindings[6];
        this.starTwo.setTag(null);
        this.starThree = (ImageView) bindings[7];
        this.starThree.setTag(null);
        this.starFour = (ImageView) bindings[8];
        this.starFour.setTag(null);
        this.starFive = (ImageView) bindings[9];
        this.starFive.setTag(null);
        // nameText, priceText and tagImage are inherited from the superclass, which received the
        // views from slots 14, 13, 12 and 17 above.
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.tagImage.setTag(null);
        // Storing this binding under R.id.dataBinding on the root lets the data binding library
        // find this instance again from the view.
        root.setTag(R.id.dataBinding, this);


        // listeners
        cardClickListener = new PositionClickListener(this, 1);
        actionLayoutClickListener = new PositionClickListener(this, 3);
        actionTextClickListener = new PositionClickListener(this, 2);

        // Sets only the full-refresh bit and schedules the first bind. That bind is the only path
        // that attaches the three listeners.
        invalidateAll();
    }

    /**
     * Bits for pending changes: 0x1 item, 0x2 fragment, 0x4 view model, 0x8 full refresh. Higher
     * bits are only set on the local copy inside executeBindings. The -1 start is replaced by 0x8
     * when the constructor calls invalidateAll. It is read and written under the instance lock.
     */
    public long mDirtyFlags = -1;

    /**
     * Dispatches by binding variable id: 9 item, 10 fragment, 12 view model. Any other id returns
     * false, so the caller knows it was not handled. A value of the wrong type for a matching id
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (9 == variableId) {
            setItem((FenvaToFeedItem) value);
        } else if (10 == variableId) {
            setFragment((Fragment) value);
        } else if (12 == variableId) {
            setViewModel((VideoPageHolder) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable FenvaToFeedItem value) {
        // The inherited field is written before the bit is set, so a bind triggered by that bit
        // reads the new value. Bit 0x1 is what makes executeBindings refresh every item-driven
        // view.
        this.item = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable Fragment value) {
        // Sets only 0x2. executeBindings updates no view for this bit, because the fragment is
        // read at click time in onPositionClick.
        this.fragment = value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable VideoPageHolder viewModel) {
        // Sets 0x4. Like the fragment, the view model is only read when a click arrives, so this
        // bit alone updates no view.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Every branch does nothing when viewModel is null. Card clicks (1) take the fragment and item
     * from the view model, not from this holder, and pass a null position with source "card".
     * Action-text clicks (2) use the holder's own fragment and item, with position -1 and source
     * "button".
     */
    @Override
    public final void onPositionClick(int position, View view) {
        switch (position) {
            case 1: {
                VideoPageHolder viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    Fragment viewModelFragment = viewModel.fragment;
                    FenvaToFeedItem viewModelItem = viewModel.feedItem;
                    viewModel.getBindingAdapterPosition();
                    FeedActions.Companion.openItemDetail(viewModelFragment, viewModelItem, null, "card");
                }
                break;
            }
            case 2: {
                Fragment fragment = this.fragment;
                VideoPageHolder viewModel = this.viewModel;
                FenvaToFeedItem item = this.item;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.getBindingAdapterPosition();
                    Integer feedPosition = -1;
                    FeedActions.Companion.openItemDetail(fragment, item, feedPosition, "button");
                }
                break;
            }
            case 3: {
                Fragment fragment = this.fragment;
                VideoPageHolder viewModel = this.viewModel;
                FenvaToFeedItem item = this.item;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    // The position is read when the click arrives, so it is the view model's value
                    // at that moment, not at bind time.
                    int feedPosition = viewModel.getBindingAdapterPosition();
                    FeedActions.openAddToCart(fragment, item, Boolean.FALSE, feedPosition);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs after this point
        // sets bits again and requests another bind, so no change is lost. The local copy then
        // gains extra bits that record which branch each star took.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FenvaToFeedItem item = this.item;
        float metaFieldsAverageScore;
        boolean is5Star;
        boolean is3Star;
        boolean is1Star;
        boolean is4Star;
        boolean is2Star;
        int descriptionMaxLines;
        int metaLayoutVisibility;
        int actionLayoutVisibility;
        int actionTextVisibility;
        int tagImageVisibility;
        int tagImageRes;
        String formatScore;
        String commentText;
        String mainImageUrl;
        String itemGameEntranceEnterText;
        String itemGameName;
        String nameTextValue;
        String priceTextValue;

        // Item-driven values are computed only when the item changed (0x1) or on a full refresh
        // (0x8). The item may be null here, and metaFields and media then stay null.
        if ((dirtyFlags & 0x9L) != 0) {
            priceTextValue = FeedActions.getPriceText(item);
            boolean isTagShown = FeedActions.isVipLite(item);
            itemGameEntranceEnterText = FeedActions.getBuyTypeLabel(item);
            tagImageRes = FeedActions.getVipLiteIconRes(item);
            nameTextValue = FeedActions.getTitleText(item);
            itemGameName = FeedActions.getSceneTitle(item);
            boolean isActionLayoutShown = FeedActions.isAddToCartEnabled(item);
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= isTagShown ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (isActionLayoutShown) {
                    dirtyFlags |= 0x8000L | 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000L | 0x4000000L;
                }
            }
            FenvaToMetaFields metaFields = null;
            FenvaToFeedMedia media = null;
            if (item != null) {
                metaFields = item.metaFields;
                media = item.media;
            }
            // The action text and the action layout are never both visible. When add-to-cart is
            // enabled the layout shows and the text is hidden, otherwise the reverse.
            tagImageVisibility = isTagShown ? View.VISIBLE : View.GONE;
            actionLayoutVisibility = isActionLayoutShown ? View.VISIBLE : View.GONE;
            actionTextVisibility = isActionLayoutShown ? View.GONE : View.VISIBLE;
            int metaFieldsTotalScoreCount;
            // Missing metaFields gives an average of 0 and a count of 0. That makes all five stars
            // empty, since 0 is below the 0.5 half threshold, and hides the score row.
            if (metaFields != null) {
                metaFieldsAverageScore = metaFields.averageScore;
                metaFieldsTotalScoreCount = metaFields.totalCommentCount;
            } else {
                metaFieldsAverageScore = 0.0f;
                metaFieldsTotalScoreCount = 0;
            }
            mainImageUrl = media != null ? media.mainImage : null;
            // Star n is full when the average is at least n. For an average of 3.7, stars one to
            // three are full and stars four and five are not.
            is5Star = (metaFieldsAverageScore) >= (5f);
            is3Star = (metaFieldsAverageScore) >= (3f);
            is1Star = (metaFieldsAverageScore) >= (1f);
            is4Star = (metaFieldsAverageScore) >= (4f);
            is2Star = (metaFieldsAverageScore) >= (2f);
            formatScore = com.renlaro.android.commonbase.util.NumberFormats.formatDouble("", metaFieldsAverageScore);
            boolean isScoreNotZero = (metaFieldsTotalScoreCount) > (0);
            // The comment text starts with "(" followed by the comment count, and is passed
            // through concat once more below.
            String formatScoreCount = util.StringUtils.concat("(", metaFieldsTotalScoreCount);
            // For each star that is not full, a bit is set that the blocks below read to choose
            // half or empty. The bits are 0x40000, 0x40, 0x40000000, 0x400000 and 0x10000, for
            // stars one to five.
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= is5Star ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= is3Star ? 0x80000000L : 0x40000000L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= is1Star ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= is4Star ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= is2Star ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (isScoreNotZero) {
                    dirtyFlags |= 0x200L | 0x2000L;
                } else {
                    dirtyFlags |= 0x100L | 0x1000L;
                }
            }
            // A positive comment count shows the score row and limits the description to one line.
            // With no comments the row is hidden and the description may use two lines.
            descriptionMaxLines = isScoreNotZero ? 1 : 2;
            metaLayoutVisibility = isScoreNotZero ? View.VISIBLE : View.GONE;
            commentText = util.StringUtils.concat(formatScoreCount, "");
        } else {
            // These defaults are used when neither the item bit nor the full bit is set. None
            // reaches a view, because every view update below is guarded by the same 0x9 test.
            metaFieldsAverageScore = 0.0f;
            is5Star = false;
            is3Star = false;
            is1Star = false;
            is4Star = false;
            is2Star = false;
            descriptionMaxLines = 0;
            metaLayoutVisibility = 0;
            actionLayoutVisibility = 0;
            actionTextVisibility = 0;
            tagImageVisibility = 0;
            tagImageRes = 0;
            formatScore = null;
            commentText = null;
            mainImageUrl = null;
            itemGameEntranceEnterText = null;
            itemGameName = null;
            nameTextValue = null;
            priceTextValue = null;
        }

        // 未达到整星时，按 0.5 分判断显示半星或空星
        Drawable starTwoViewHomeScoreHalfStarTwoViewHomeScoreEmpty = null;
        if ((dirtyFlags & 0x40L) != 0) {
            // Star two is half from 1.5 up to just below 2. An average of 1.6 gives half, and 1.4
            // gives empty.
            boolean isScoreOneAndHalf = (metaFieldsAverageScore) >= (1.5f);
            if ((dirtyFlags & 0x40L) != 0) {
                dirtyFlags |= isScoreOneAndHalf ? 0x200000000L : 0x100000000L;
            }
            starTwoViewHomeScoreHalfStarTwoViewHomeScoreEmpty = isScoreOneAndHalf
                    ? AppCompatResources.getDrawable(starTwo.getContext(), R.drawable.home_score_half)
                    : AppCompatResources.getDrawable(starTwo.getContext(), R.drawable.home_score_empty);
        }
        Drawable starFourViewHomeScoreHalfStarFourViewHomeScoreEmpty = null;
        if ((dirtyFlags & 0x400000L) != 0) {
            // In the 3.7 example, star four is not full and 3.7 is at least 3.5, so it gets the
            // half drawable.
            boolean isScoreThreeAndHalf = (metaFieldsAverageScore) >= (3.5f);
            if ((dirtyFlags & 0x400000L) != 0) {
                dirtyFlags |= isScoreThreeAndHalf ? 0x800L : 0x400L;
            }
            starFourViewHomeScoreHalfStarFourViewHomeScoreEmpty = AppCompatResources.getDrawable(starFour.getContext(),
                    isScoreThreeAndHalf ? R.drawable.home_score_half : R.drawable.home_score_empty);
        }
        Drawable starFiveViewHomeScoreHalfStarFiveViewHomeScoreEmpty = null;
        if ((dirtyFlags & 0x10000L) != 0) {
            // In the 3.7 example, star five is not full and 3.7 is below 4.5, so it gets the empty
            // drawable. An average of 4.6 would give half.
            boolean isScoreRealHalf = (metaFieldsAverageScore) >= (4.5f);
            if ((dirtyFlags & 0x10000L) != 0) {
                dirtyFlags |= isScoreRealHalf ? 0x20000000L : 0x10000000L;
            }
            if (isScoreRealHalf) {
                starFiveViewHomeScoreHalfStarFiveViewHomeScoreEmpty = AppCompatResources.getDrawable(starFive.getContext(), R.drawable.home_score_half);
            } else {
                starFiveViewHomeScoreHalfStarFiveViewHomeScoreEmpty = AppCompatResources.getDrawable(starFive.getContext(), R.drawable.home_score_empty);
            }
        }
        Drawable starOneViewHomeScoreHalfStarOneViewHomeScoreEmpty = null;
        if ((dirtyFlags & 0x40000L) != 0) {
            boolean isScoreHalf = (metaFieldsAverageScore) >= (0.5f);
            if ((dirtyFlags & 0x40000L) != 0) {
                dirtyFlags |= isScoreHalf ? 0x200000L : 0x100000L;
            }
            starOneViewHomeScoreHalfStarOneViewHomeScoreEmpty = AppCompatResources.getDrawable(starOne.getContext(),
                    isScoreHalf ? R.drawable.home_score_half : R.drawable.home_score_empty);
        }
        Drawable starThreeViewHomeScoreHalfStarThreeViewHomeScoreEmpty = null;
        if ((dirtyFlags & 0x40000000L) != 0) {
            boolean isScoreTwoAndHalf = (metaFieldsAverageScore) >= (2.5f);
            if ((dirtyFlags & 0x40000000L) != 0) {
                dirtyFlags |= isScoreTwoAndHalf ? 0x2000000L : 0x1000000L;
            }
            starThreeViewHomeScoreHalfStarThreeViewHomeScoreEmpty = AppCompatResources.getDrawable(starThree.getContext(),
                    isScoreTwoAndHalf ? R.drawable.home_score_half : R.drawable.home_score_empty);
        }

        Drawable starOneDrawable = null;
        Drawable starTwoDrawable = null;
        Drawable starThreeDrawable = null;
        Drawable starFourDrawable = null;
        Drawable starFiveDrawable = null;
        // A full drawable wins. Otherwise the half-or-empty drawable computed above is used; it
        // exists in this pass because the same condition set its not-full bit.
        if ((dirtyFlags & 0x9L) != 0) {
            starTwoDrawable = is2Star ? AppCompatResources.getDrawable(starTwo.getContext(), R.drawable.home_score_full)
                    : starTwoViewHomeScoreHalfStarTwoViewHomeScoreEmpty;
            starFiveDrawable = is5Star ? AppCompatResources.getDrawable(starFive.getContext(), R.drawable.home_score_full)
                    : starFiveViewHomeScoreHalfStarFiveViewHomeScoreEmpty;
            starOneDrawable = is1Star ? AppCompatResources.getDrawable(starOne.getContext(), R.drawable.home_score_full)
                    : starOneViewHomeScoreHalfStarOneViewHomeScoreEmpty;
            starFourDrawable = is4Star ? AppCompatResources.getDrawable(starFour.getContext(), R.drawable.home_score_full)
                    : starFourViewHomeScoreHalfStarFourViewHomeScoreEmpty;
            starThreeDrawable = is3Star ? AppCompatResources.getDrawable(starThree.getContext(), R.drawable.home_score_full)
                    : starThreeViewHomeScoreHalfStarThreeViewHomeScoreEmpty;
        }
        // Listeners are attached only on a full refresh, which the constructor triggers. A later
        // item change does not reattach them.
        if ((dirtyFlags & 0x8L) != 0) {
            cardLayout.setOnClickListener(cardClickListener);
            actionText.setOnClickListener(actionTextClickListener);
            actionLayout.setOnClickListener(actionLayoutClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(scoreText, formatScore);
            TextViewBindingAdapter.setText(commentCountText, commentText);
            TextViewBindingAdapter.setText(actionText, itemGameEntranceEnterText);
            actionText.setVisibility(actionTextVisibility);
            actionLayout.setVisibility(actionLayoutVisibility);
            // Loads the main image at 62dp square, converted to pixels. When media is missing, a
            // null URL is passed as is.
            ImageLoader.load(mainImage, mainImageUrl, com.blankj.utilcode.util.SizeUtils.dp2px(62.0F),
                    com.blankj.utilcode.util.SizeUtils.dp2px(62.0F), 0, null);
            descriptionText.setMaxLines(descriptionMaxLines);
            TextViewBindingAdapter.setText(descriptionText, itemGameName);
            metaLayout.setVisibility(metaLayoutVisibility);
            starOne.setImageDrawable(starOneDrawable);
            starTwo.setImageDrawable(starTwoDrawable);
            starThree.setImageDrawable(starThreeDrawable);
            starFour.setImageDrawable(starFourDrawable);
            starFive.setImageDrawable(starFiveDrawable);
            // tagImage's visibility follows isVipLite and its image comes from getVipLiteIconRes,
            // both computed from the same item in this pass.
            TextViewBindingAdapter.setText(nameText, nameTextValue);
            TextViewBindingAdapter.setText(priceText, priceTextValue);
            tagImage.setVisibility(tagImageVisibility);
            tagImage.setImageResource(tagImageRes);
        }
    }

    /**
     * 是否还有待执行的绑定。
     */
    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a bind is still pending. Only executeBindings resets the flags to
        // zero.
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将全部绑定标记为待更新，并请求重新绑定。
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing, so any pending bits are replaced by 0x8. That is enough,
            // because executeBindings treats 0x8 as covering the item-driven views and the
            // listeners, and 0x2 and 0x4 drive no view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * No observable fields are watched, so a field change never requests a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
