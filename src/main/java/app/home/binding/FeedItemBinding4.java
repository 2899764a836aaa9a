/*
 * Binds one feed item to a product card and sends taps on its price and add-to-cart views to
 * FeedActions. The card shows the main image in addRegion, title and unit texts, either a price or
 * an add-to-cart layout, a comment count and a five-star score row. setFeedItem and setFragment
 * store their value, set a dirty bit and request a rebind. executeBindings later takes and clears
 * the bits, derives each shown value from the item and writes it to the views. Bit 1 marks the
 * fragment, bit 2 the item and bit 4 a full invalidate. Clicks read mFragment and mFeedItem at tap
 * time, so both should be set before the user can tap.
 */
package app.home.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SizeUtils;
import com.renlaro.android.commonbase.util.NumberFormats;
import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedMedia;
import com.renlaro.android.hhostore.home.dto.FenvaToMetaFields;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.feeds2.FeedActions;
import click.PositionClickListener;
import util.StringUtils;
import image.ImageLoader;
import androidx.appcompat.content.res.AppCompatResources;
import util.StringUtils;

public class FeedItemBinding4 extends FeedTitleBinding implements PositionClickListener.Callback {

    /**
     * Views that have ids but no expressions: mapBindings puts price_unit at slot 15 and
     * origin_price_desc at slot 16, and both slots go to the super constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets it to 4;
     * after construction every read and write holds the lock on this.
     */
    public long mDirtyFlags = -1L;
    public final ImageView addRegion;
    public final TextView commentCountView;
    public final TextView mboundView13;
    public final LinearLayout mboundView14;
    public final TextView mboundView2;
    public final LinearLayout mboundView3;
    public final ImageView starOne;
    public final ImageView starTwo;
    public final ImageView starThree;
    public final ImageView starFour;
    public final ImageView starFive;
    public final TextView totalScore;
    /**
     * Reused click listeners. Each PositionClickListener calls onPositionClick with its fixed
     * position: 1 for the price view mboundView13 and 2 for the add-to-cart layout mboundView14.
     */
    public final View.OnClickListener mCallback10;
    public final View.OnClickListener mCallback11;

    static {
        sViewsWithIds.put(R.id.price_unit, 15);
        sViewsWithIds.put(R.id.origin_price_desc, 16);
    }

    public FeedItemBinding4(DataBindingComponent bindingComponent, View root) {
        // Walks the inflated tree into 17 slots, placing tagged bound views by their tag index and
        // id-only views by sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private FeedItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[12], (TextView) bindings[16], (TextView) bindings[11], (TextView) bindings[15]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Each bound view is taken from its slot and its tag is cleared, because mapBindings found
        // it by that tag.
        this.addRegion = (ImageView) bindings[1];
        this.addRegion.setTag(null);
        this.commentCountView = (TextView) bindings[10];
        this.commentCountView.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.starOne = (ImageView) bindings[4];
        this.starOne.setTag(null);
        this.starTwo = (ImageView) bindings[5];
        this.starTwo.setTag(null);
        this.starThree = (ImageView) bindings[6];
        this.starThree.setTag(null);
        this.starFour = (ImageView) bindings[7];
        this.starFour.setTag(null);
        this.starFive = (ImageView) bindings[8];
        this.starFive.setTag(null);
        this.totalScore = (TextView) bindings[9];
        this.totalScore.setTag(null);
        this.titleExtra.setTag(null);
        this.titleRight.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so that it can be looked up from
        // the view.
        root.setTag(R.id.dataBinding, this);
        // Positions 1 and 2 here are the values onPositionClick switches on.
        this.mCallback10 = new PositionClickListener(this, 1);
        this.mCallback11 = new PositionClickListener(this, 2);
        // Schedules the first executeBindings with bit 4, which binds every value and attaches the
        // click listeners.
        invalidateAll();
    }

    /**
     * Stores the item, sets bit 2 and notifies listeners of id 9, the id setVariable maps to the
     * feed item; the views change only when the rebind runs.
     */
    @Override
    public void setFeedItem(FenvaToFeedItem feedItem) {
        this.mFeedItem = feedItem;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * Sets bit 1 and notifies id 10. No view reads the fragment, so a change to the fragment alone
     * rebinds nothing. The new fragment is used at the next tap.
     */
    @Override
    public void setFragment(Fragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    /**
     * Position 1 opens the item detail with 0 and "button"; position 2 opens add-to-cart with TRUE
     * and -1. Any other position does nothing.
     */
    @Override
    public final void onPositionClick(int position, View view) {
        if (position == 1) {
            FeedActions.Companion.openItemDetail(this.mFragment, this.mFeedItem, Integer.valueOf(0), "button");
        } else if (position == 2) {
            FeedActions.openAddToCart(this.mFragment, this.mFeedItem, Boolean.TRUE, -1);
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        // Copies and clears the bits under the lock, so a setter that runs during binding sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FenvaToFeedItem feedItem = this.mFeedItem;
        // bits 2 and 4: feed item changed or full rebind
        long itemFlags = flags & 6L;
        String price;
        float averageScore;
        boolean fiveStars;
        boolean fourStars;
        boolean threeStars;
        boolean twoStars;
        boolean oneStar;
        int titleMaxLines;
        String commentCountText;
        String mainImage;
        String detailTips;
        int addToCartVisibility;
        int scoreVisibility;
        int priceVisibility;
        String titleText;
        String unit;
        String scoreText;
        // A null item gives a zero score, zero comments and null media, so all stars come out
        // empty and the score row is hidden.
        if (itemFlags != 0L) {
            titleText = FeedActions.getTitleText(feedItem);
            price = FeedActions.getPriceText(feedItem);
            unit = FeedActions.getBuyTypeLabel(feedItem);
            detailTips = FeedActions.getOriginPriceText(feedItem);
            boolean addToCartEnabled = FeedActions.isAddToCartEnabled(feedItem);
            if (addToCartEnabled) {
                flags |= 0x40000L | 4194304L;
            } else {
                flags |= 0x20000L | 2097152L;
            }
            FenvaToFeedMedia media;
            FenvaToMetaFields metaFields;
            if (feedItem != null) {
                media = feedItem.media;
                metaFields = feedItem.metaFields;
            } else {
                metaFields = null;
                media = null;
            }
            // When add-to-cart is enabled, the price view is hidden (8, View.GONE) and the
            // add-to-cart layout is shown (0, View.VISIBLE); otherwise it is the reverse.
            priceVisibility = addToCartEnabled ? 8 : 0;
            addToCartVisibility = addToCartEnabled ? 0 : 8;
            mainImage = media != null ? media.mainImage : null;
            int totalCommentCount;
            // With no meta fields, the score and comment count fall back to zero.
            if (metaFields != null) {
                averageScore = metaFields.averageScore;
                totalCommentCount = metaFields.totalCommentCount;
            } else {
                totalCommentCount = 0;
                averageScore = 0.0F;
            }
            // Star n is full when the average is at least n. For example, 3.6 makes stars one to
            // three full and stars four and five not full.
            fiveStars = averageScore >= 5.0F;
            fourStars = averageScore >= 4.0F;
            threeStars = averageScore >= 3.0F;
            twoStars = averageScore >= 2.0F;
            oneStar = averageScore >= 1.0F;
            scoreText = NumberFormats.formatDouble("", averageScore);
            boolean hasComments = totalCommentCount > 0;
            String totalCommentStr = StringUtils.concat("(", totalCommentCount);
            // Each star sets one of two bits. The not-full bit is 0x200 for star one, 0x8000000
            // for star two, 0x8000 for star three, 0x20000000 for star four and 0x2000000 for star
            // five, and the half-or-empty blocks below test it.
            if ((flags & 6L) != 0L) {
                flags |= fiveStars ? 67108864L : 33554432L;
            }
            if ((flags & 6L) != 0L) {
                flags |= fourStars ? 1073741824L : 536870912L;
            }
            if ((flags & 6L) != 0L) {
                flags |= threeStars ? 65536L : 32768L;
            }
            if ((flags & 6L) != 0L) {
                flags |= twoStars ? 268435456L : 134217728L;
            }
            if ((flags & 6L) != 0L) {
                flags |= oneStar ? 1024L : 512L;
            }
            if ((flags & 6L) != 0L) {
                if (hasComments) {
                    flags |= 0x40L | 1048576L;
                } else {
                    flags |= 0x20L | 524288L;
                }
            }
            // With comments, mboundView2 is limited to one line and the score row mboundView3 is
            // shown; with none, it gets two lines and the score row is hidden.
            titleMaxLines = hasComments ? 1 : 2;
            scoreVisibility = hasComments ? 0 : 8;
            commentCountText = StringUtils.concat(totalCommentStr, "");
        } else {
            averageScore = 0.0F;
            titleMaxLines = 0;
            fiveStars = false;
            fourStars = false;
            threeStars = false;
            twoStars = false;
            oneStar = false;
            commentCountText = null;
            unit = null;
            titleText = null;
            price = null;
            scoreText = null;
            detailTips = null;
            addToCartVisibility = 0;
            scoreVisibility = 0;
            priceVisibility = 0;
            mainImage = null;
        }
        // stars that are not full show a half or empty icon
        long starTwoFlag = flags & 0x8000000L;
        Drawable starTwoPartial;
        if (starTwoFlag != 0L) {
            // Star two is half from 1.5 upward. An average of 1.7 is below 2, so the star is not
            // full, and at least 1.5, so it shows half; 1.2 would show empty.
            boolean half = averageScore >= 1.5F;
            flags |= half ? 256L : 128L;
            starTwoPartial = half ? AppCompatResources.getDrawable(starTwo.getContext(), R.drawable.home_score_half)
                    : AppCompatResources.getDrawable(starTwo.getContext(), R.drawable.home_score_empty);
        } else {
            starTwoPartial = null;
        }
        long starOneFlag = flags & 0x200L;
        Drawable starOnePartial;
        if (starOneFlag != 0L) {
            boolean half = averageScore >= 0.5F;
            flags |= half ? 16L : 8L;
            starOnePartial = AppCompatResources.getDrawable(starOne.getContext(),
                    half ? R.drawable.home_score_half : R.drawable.home_score_empty);
        } else {
            starOnePartial = null;
        }
        long starThreeFlag = flags & 0x8000L;
        Drawable starThreePartial;
        if (starThreeFlag != 0L) {
            boolean half = averageScore >= 2.5F;
            flags |= half ? 4096L : 2048L;
            starThreePartial = AppCompatResources.getDrawable(starThree.getContext(),
                    half ? R.drawable.home_score_half : R.drawable.home_score_empty);
        } else {
            starThreePartial = null;
        }
        long starFourFlag = flags & 0x20000000L;
        Drawable starFourPartial;
        if (starFourFlag != 0L) {
            boolean half = averageScore >= 3.5F;
            flags |= half ? 16384L : 8192L;
            starFourPartial = AppCompatResources.getDrawable(starFour.getContext(),
                    half ? R.drawable.home_score_half : R.drawable.home_score_empty);
        } else {
            starFourPartial = null;
        }
        long starFiveFlag = flags & 0x2000000L;
        Drawable starFivePartial;
        if (starFiveFlag != 0L) {
            boolean half = averageScore >= 4.5F;
            flags |= half ? 16777216L : 8388608L;
            starFivePartial = AppCompatResources.getDrawable(starFive.getContext(),
                    half ? R.drawable.home_score_half : R.drawable.home_score_empty);
        } else {
            starFivePartial = null;
        }
        // Holds the same bits as itemFlags, so the views are written only in a pass that derived
        // the values above.
        long bindFlags = flags & 6L;
        Drawable starOneDrawable;
        Drawable starTwoDrawable;
        Drawable starThreeDrawable;
        Drawable starFourDrawable;
        Drawable starFiveDrawable;
        // A full star uses home_score_full; otherwise it uses the half-or-empty drawable chosen
        // above, which exists because the same pass set that star's not-full bit.
        if (bindFlags != 0L) {
            starOneDrawable = oneStar ? AppCompatResources.getDrawable(starOne.getContext(), R.drawable.home_score_full)
                    : starOnePartial;
            starThreeDrawable = threeStars ? AppCompatResources.getDrawable(starThree.getContext(), R.drawable.home_score_full)
                    : starThreePartial;
            starFiveDrawable = fiveStars ? AppCompatResources.getDrawable(starFive.getContext(), R.drawable.home_score_full)
                    : starFivePartial;
            starTwoDrawable = twoStars ? AppCompatResources.getDrawable(starTwo.getContext(), R.drawable.home_score_full)
                    : starTwoPartial;
            starFourDrawable = fourStars ? AppCompatResources.getDrawable(starFour.getContext(), R.drawable.home_score_full)
                    : starFourPartial;
        } else {
            starFiveDrawable = null;
            starTwoDrawable = null;
            starThreeDrawable = null;
            starFourDrawable = null;
            starOneDrawable = null;
        }
        if (bindFlags != 0L) {
            // Loads mainImage into addRegion with 56dp by 56dp and 8dp arguments converted to
            // pixels, plus the icon_default drawable.
            ImageLoader.load(this.addRegion, mainImage, SizeUtils.dp2px(56.0F), SizeUtils.dp2px(56.0F), SizeUtils.dp2px(8.0F),
                    AppCompatResources.getDrawable(this.addRegion.getContext(), R.drawable.icon_default));
            TextViewBindingAdapter.setText(this.commentCountView, commentCountText);
            TextViewBindingAdapter.setText(this.mboundView13, price);
            this.mboundView13.setVisibility(priceVisibility);
            this.mboundView14.setVisibility(addToCartVisibility);
            this.mboundView2.setMaxLines(titleMaxLines);
            TextViewBindingAdapter.setText(this.mboundView2, detailTips);
            this.mboundView3.setVisibility(scoreVisibility);
            this.starOne.setImageDrawable(starOneDrawable);
            this.starTwo.setImageDrawable(starTwoDrawable);
            this.starThree.setImageDrawable(starThreeDrawable);
            this.starFour.setImageDrawable(starFourDrawable);
            this.starFive.setImageDrawable(starFiveDrawable);
            TextViewBindingAdapter.setText(this.totalScore, scoreText);
            TextViewBindingAdapter.setText(this.titleExtra, unit);
            TextViewBindingAdapter.setText(this.titleRight, titleText);
        }
        // The listeners never change, so they are attached only on a full invalidate (bit 4), not
        // on every item change.
        if ((flags & 4L) != 0L) {
            this.mboundView13.setOnClickListener(this.mCallback10);
            this.mboundView14.setOnClickListener(this.mCallback11);
        }
    }

    /**
     * Reports pending work from this binding's own bits only; it has no included bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Bit 4 alone makes executeBindings recompute every item value and attach the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Id 10 goes to setFragment and id 9 to setFeedItem, and any other id returns false. A value
     * of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int localFieldId, Object object) {
        if (10 == localFieldId) {
            setFragment((Fragment) object);
            return true;
        } else if (9 != localFieldId) {
            return false;
        } else {
            setFeedItem((FenvaToFeedItem) object);
            return true;
        }
    }

    /**
     * The local field count is 0, so no observable field can trigger a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
