/*
 * Binds one feed product card. It turns a feed item into a cover image, price and title texts, a
 * five-star score row, a comment count, a VIP-lite icon and a hot-rank badge, and turns a tap on
 * the comment area into an add-to-cart action. Each setter stores its variable, sets a bit in
 * dirtyFlags under the object's lock and requests a rebind. executeBindings later takes and clears
 * those bits and rewrites only the views whose inputs changed. The item from setItem drives almost
 * every view, the item from setSelectedItem only feeds the rank-badge rule, and the fragment and
 * presenter are read only when the click fires.
 */
package app.home.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.home.feed.AssociateGoodsHolder;
import app.feeds2.FeedActions;
import click.PositionClickListener;
import com.bumptech.glide.Glide;
import image.ImageLoader;
import session.AuthSession;
import com.blankj.utilcode.util.SizeUtils;
import com.renlaro.android.commonbase.util.NumberFormats;
import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedMedia;
import com.renlaro.android.hhostore.home.dto.FenvaToMetaFields;

public class FeedItemBinding5 extends BaseFeedItemBinding2 implements PositionClickListener.Callback {

    /**
     * Maps view ids to slots in the binding array for views that mapBindings must find by id. It
     * fills slots 0 to 16 from the layout itself, and these three ids fill slots 17 to 19.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        VIEW_INDICES.put(R.id.goodsDetailContainer, 17);
        VIEW_INDICES.put(R.id.goods_title, 18);
        VIEW_INDICES.put(R.id.price_unit, 19);
    }

    public final LinearLayout commentContainer;
    public final TextView commentCountText;
    public final View.OnClickListener commentClickListener;

    public final TextView scoreText;

    public final TextView contentText;
    public final LinearLayout tagContainer;
    public final ImageView star1Image;
    public final ImageView star2Image;
    public final ImageView star3Image;
    public final ImageView star4Image;
    public final ImageView star5Image;

    public final TextView metaText;
    /**
     * Pending-change bits, read and written only inside synchronized(this): 0x1 item, 0x2 selected
     * item, 0x4 fragment, 0x10 presenter, 0x20 full refresh. The field starts at -1, with every
     * bit set, so hasPendingBindings reports true until the constructor's invalidateAll replaces
     * it with 0x20.
     */
    public long dirtyFlags = -1L;

    public FeedItemBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 20 covers indices 0 through 19, and 19 is the highest index the
        // private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, VIEW_INDICES));
    }

    private FeedItemBinding5(
            DataBindingComponent bindingComponent,
            View root,
            Object[] map) {
        // Each slot is cast to the view type the layout holds at that position. A slot that
        // disagrees with the layout throws ClassCastException while the binding is created.
        super(
                bindingComponent,
                root,
                0,
                (RelativeLayout) map[17],
                (ImageView) map[1],
                (LinearLayout) map[18],
                (TextView) map[14],
                (TextView) map[13],
                (ImageView) map[12],
                (TextView) map[19],
                (ImageView) map[2]);
        // Each view's tag is cleared once the view has been located, so the tag used to find it
        // does not stay on the view.
        coverImage.setTag(null);
        LinearLayout mboundView0 = (LinearLayout) map[0];
        mboundView0.setTag(null);
        this.scoreText = (TextView) map[10];
        this.scoreText.setTag(null);
        this.commentCountText = (TextView) map[11];
        this.commentCountText.setTag(null);
        this.commentContainer = (LinearLayout) map[15];
        this.commentContainer.setTag(null);
        this.metaText = (TextView) map[16];
        this.metaText.setTag(null);
        this.contentText = (TextView) map[3];
        this.contentText.setTag(null);
        this.tagContainer = (LinearLayout) map[4];
        this.tagContainer.setTag(null);
        this.star1Image = (ImageView) map[5];
        this.star1Image.setTag(null);
        this.star2Image = (ImageView) map[6];
        this.star2Image.setTag(null);
        this.star3Image = (ImageView) map[7];
        this.star3Image.setTag(null);
        this.star4Image = (ImageView) map[8];
        this.star4Image.setTag(null);
        this.star5Image = (ImageView) map[9];
        this.star5Image.setTag(null);

        titleView.setTag(null);
        subtitleView.setTag(null);
        avatarImage.setTag(null);
        badgeImage.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so the data binding library can
        // return this binding for the same root view later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        commentClickListener = new PositionClickListener(this, 1);
        // Sets only 0x20. Every item mask in executeBindings includes 0x20, so the first pass
        // writes all views and also attaches the click listener.
        invalidateAll();
    }

    /**
     * Stores the item as previousItem, which is the source of every text, image and star value.
     * Bit 0x1 makes the next pass recompute all of them. Property id 9 matches the id that
     * setVariable routes here.
     */
    @Override
    public void setItem(@Nullable FenvaToFeedItem item) {
        this.previousItem = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * The fragment is read only in onPositionClick. No mask tested in executeBindings includes
     * 0x4, so the rebind that follows changes no view.
     */
    @Override
    public void setFragment(@Nullable Fragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    /**
     * The presenter is a RecyclerView.ViewHolder whose adapter position the click reads. Like the
     * fragment bit, 0x10 is in no mask tested in executeBindings.
     */
    @Override
    public void setPresenter(@Nullable AssociateGoodsHolder presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    /**
     * Stores the item as feedItem, which only the rank-badge rule reads. Bit 0x2 falls inside mask
     * 0x23 but not 0x21, so a change here rewrites only the badge's visibility.
     */
    @Override
    public void setSelectedItem(@Nullable FenvaToFeedItem selectedItem) {
        this.feedItem = selectedItem;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    /**
     * Only stores the owner. It sets no dirty bit and requests no rebind.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Runs when the comment container is tapped. The index and source view are not used. Nothing
     * happens until a presenter has been set, and the in-collection argument is always a boxed
     * false.
     */
    @Override
    public final void onPositionClick(int index, View sourceView) {
        final Fragment fragmentFragment = this.fragment;
        final RecyclerView.ViewHolder presenterPosition = this.presenter;
        final FenvaToFeedItem itemItem = this.previousItem;
        final Boolean itemInCollection = false;

        boolean presenterNotNull = (presenterPosition != null);
        if (presenterNotNull) {

            // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is
            // not bound or its position is pending, and the value is passed on as is.
            int position = presenterPosition.getBindingAdapterPosition();

            FeedActions.openAddToCart(fragmentFragment, itemItem, itemInCollection, position);

        }
    }

    /**
     * Copies the bits and clears the field in one locked step, then computes every value into
     * locals and writes views in groups keyed by mask. A setter that runs meanwhile sets its bit
     * again and requests another pass. The local dirtyFlags shadows the field, so the bits OR'd in
     * during this pass only steer later blocks of the same pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String priceText;
        String titleText;
        String imgUrl;
        String tvScoreText;
        int contentLinesCount;
        int vipLiteIconRes;
        int rankBadgeResId;
        int commentVisible;
        String contentText;
        String metaTextStr;
        float averageScore;
        int buyCountVisible;
        int vipLiteIconVisible, topRankVisible, contentVisible;
        String commentText;
        boolean star1FullBoolean, star2FullBoolean, star3FullBoolean, star4FullBoolean, star5FullBoolean;

        Drawable star2Drawable, star4Drawable, star1Drawable, star3Drawable, star5Drawable;

        final FenvaToFeedItem previousItem = this.previousItem;
        final FenvaToFeedItem itemItem = this.feedItem;
        // Mask 0x23 means item, selected item or full refresh. Mask 0x21 means item or full
        // refresh, and only that mask recomputes the values read from previousItem.
        if ((dirtyFlags & 0x23L) != 0) {
            if ((dirtyFlags & 0x21L) != 0) {
                // subtitle text
                priceText = FeedActions.getPriceText(previousItem);

                // vipLite visible
                final boolean isOriginPriceEnabled = FeedActions.isVipLite(previousItem);

                FenvaToMetaFields metaFields;
                // The badge resource defaults to icon_rank_feeds_3. A hotRank of 1 or 2 selects
                // icon_rank_feeds_1 or icon_rank_feeds_2, and any other rank, such as 0, 3 or 8,
                // keeps the default. Whether the badge shows is decided separately below.
                int rankFeedsBadge = R.drawable.icon_rank_feeds_3;
                if (previousItem != null) {
                    metaFields = previousItem.metaFields;
                } else {
                    metaFields = null;
                }
                if (metaFields != null) {
                    int hotRank = previousItem.metaFields.hotRank;

                    if (hotRank == 1) rankFeedsBadge = R.drawable.icon_rank_feeds_1;
                    else if (hotRank == 2) rankFeedsBadge = R.drawable.icon_rank_feeds_2;
                }
                rankBadgeResId = rankFeedsBadge;
                // meta text
                metaTextStr = FeedActions.getBuyTypeLabel(previousItem);

                vipLiteIconRes = FeedActions.getVipLiteIconRes(previousItem);
                // title text
                titleText = FeedActions.getOriginPriceText(previousItem);

                // content text
                contentText = FeedActions.getTitleText(previousItem);

                final boolean addToCartEnable = FeedActions.isAddToCartEnabled(previousItem);

                // This bit and the bits set in the blocks below go only into the local copy, so
                // they cannot start another pass.
                if ((dirtyFlags & 0x21L) != 0) {
                    if (isOriginPriceEnabled) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (addToCartEnable) {
                        dirtyFlags |= 0x80000L | 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000L | 0x40000000L;
                    }
                }

                FenvaToFeedMedia fenvaToFeedMedia;

                // metaFields is read again here together with media, so a null item leaves both
                // null.
                if (previousItem != null) {
                    metaFields = previousItem.metaFields;
                    fenvaToFeedMedia = previousItem.media;
                } else {
                    fenvaToFeedMedia = null;
                    metaFields = null;
                }

                // vip lite visible
                vipLiteIconVisible = isOriginPriceEnabled ? View.VISIBLE : View.GONE;

                // comment container
                commentVisible = addToCartEnable ? View.VISIBLE : View.GONE;

                // meta text
                buyCountVisible = addToCartEnable ? View.GONE : View.VISIBLE;

                // Missing metaFields counts as a score of 0 and 0 comments. That gives five empty
                // stars, a comment text of "(0" and a two-line limit on contentText.
                final int totalCommentCountInt1;
                if (metaFields != null) {
                    averageScore = metaFields.averageScore;
                    totalCommentCountInt1 = metaFields.totalCommentCount;
                } else {
                    averageScore = 0f;
                    totalCommentCountInt1 = 0;
                }

                if (fenvaToFeedMedia != null) {
                    imgUrl = fenvaToFeedMedia.mainImage;
                } else {
                    imgUrl = null;
                }

                // Star n is full when the score is at least n. For a score of 3.5, stars 1 to 3
                // are full. Star 4 is not full, and 3.5 is at least 3.5, so it becomes half. Star
                // 5 is below 4.5, so it is empty.
                star5FullBoolean = averageScore >= 5f;
                star3FullBoolean = averageScore >= 3f;
                star1FullBoolean = averageScore >= 1f;
                star4FullBoolean = averageScore >= 4f;
                star2FullBoolean = averageScore >= 2f;

                String tempScoreText = "";

                tvScoreText = NumberFormats.formatDouble(tempScoreText, averageScore);
                final boolean commentCountBool = totalCommentCountInt1 > 0;

                final String tempScoreCount = "(";
                // The text is "(" followed by the count, so a count of 12 gives "(12".
                commentText = tempScoreCount + totalCommentCountInt1 + "";

                // For each star that is not full, a bit is set that makes the half-or-empty choice
                // below run for that star. The bits are 0x400000 for star 1, 0x400 for star 2,
                // 0x400000000 for star 3, 0x4000000 for star 4 and 0x100000 for star 5.
                if ((dirtyFlags & 0x21L) != 0) {
                    if (star5FullBoolean) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (star3FullBoolean) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (star1FullBoolean) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (star4FullBoolean) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (star2FullBoolean) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (commentCountBool) {
                        dirtyFlags |= 0x2000L | 0x20000L;
                    } else {
                        dirtyFlags |= 0x1000L | 0x10000L;
                    }
                }


                // With at least one comment, contentText is limited to one line and the tag row is
                // shown. With none, contentText gets two lines and the tag row is hidden. A count
                // of 12 takes the first branch.
                if (commentCountBool) {
                    contentLinesCount = 1;

                    contentVisible = View.VISIBLE;
                } else {
                    contentLinesCount = 2;

                    contentVisible = View.GONE;
                }
            } else {
                // Only the selected item changed. These placeholders are never applied, because
                // the block that writes item values needs a bit from 0x21.
                imgUrl = null;
                contentVisible = 0;
                priceText = null;
                contentText = null;
                commentText = null;
                tvScoreText = null;
                metaTextStr = null;
                titleText = null;
                vipLiteIconVisible = 0;
                contentLinesCount = 0;
                commentVisible = 0;
                buyCountVisible = 0;
                vipLiteIconRes = 0;
                averageScore = 0f;
                rankBadgeResId = 0;
                star5FullBoolean = false;
                star3FullBoolean = false;
                star1FullBoolean = false;
                star4FullBoolean = false;
                star2FullBoolean = false;
            }

            // the rank badge is only shown for paid trade sessions and a top-3 hot rank
            boolean topRankShown = false;
            // This part runs for changes to either item, since the feedItem checks read the
            // selected item. With every condition met, a hotRank of 3 shows the badge with the
            // default icon, while a hotRank of 4 hides it.
            if (!FeedActions.Companion.isCountdownActive(itemItem)
                    && AuthSession.INSTANCE.isTradePaid()
                    && FeedActions.Companion.hasHotName(itemItem)
                    && (previousItem != null ? previousItem.metaFields : null) != null) {
                Log.d("", "feedItem:" + previousItem.title + "hotRank=" + previousItem.metaFields.hotRank);

                int hotRank = previousItem.metaFields.hotRank;
                topRankShown = hotRank == 1
                        || hotRank == 2
                        || hotRank == 3;
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (topRankShown) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // The badge's visibility is applied separately, under mask 0x23, from its image
            // resource, which is applied under 0x21.
            topRankVisible = topRankShown ? View.VISIBLE : View.GONE;
        } else {
            // No item bit is set, so these placeholders are not written to any view.
            topRankVisible = 0;
            star3FullBoolean = false;
            star1FullBoolean = false;
            star4FullBoolean = false;
            star2FullBoolean = false;
            star5FullBoolean = false;
            tvScoreText = null;
            imgUrl = null;
            metaTextStr = null;
            titleText = null;
            priceText = null;
            contentText = null;
            commentText = null;
            averageScore = 0f;
            vipLiteIconRes = 0;
            contentVisible = 0;
            vipLiteIconVisible = 0;
            contentLinesCount = 0;
            commentVisible = 0;
            buyCountVisible = 0;
            rankBadgeResId = 0;
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // second star: half or empty when the score is below 2
            boolean star2HalfBoolean = averageScore >= 1.5f;
            if ((dirtyFlags & 0x400L) != 0) {
                if (star2HalfBoolean) dirtyFlags |= 0x2000000000L;
                else dirtyFlags |= 0x1000000000L;
            }
            if (star2HalfBoolean) {
                star2Drawable = AppCompatResources.getDrawable(this.star2Image.getContext(), R.drawable.home_score_half);
            } else {
                star2Drawable = AppCompatResources.getDrawable(this.star2Image.getContext(), R.drawable.home_score_empty);
            }
        } else {
            star2Drawable = null;
        }
        // Star 4 is half for scores from 3.5 up to just below 4, and empty below 3.5.
        if ((dirtyFlags & 0x4000000L) != 0) {
            boolean star4HalfBoolean = averageScore >= 3.5f;
            if ((dirtyFlags & 0x4000000L) != 0) {
                if (star4HalfBoolean) dirtyFlags |= 0x8000L;
                else dirtyFlags |= 0x4000L;
            }
            if (star4HalfBoolean) {
                star4Drawable = AppCompatResources.getDrawable(this.star4Image.getContext(), R.drawable.home_score_half);
            } else {
                star4Drawable = AppCompatResources.getDrawable(this.star4Image.getContext(), R.drawable.home_score_empty);
            }
        } else {
            star4Drawable = null;
        }
        // Star 5 is half for scores from 4.5 up to just below 5, and empty below 4.5.
        if ((dirtyFlags & 0x100000L) != 0) {
            boolean star5HalfBoolean = averageScore >= 4.5f;
            if ((dirtyFlags & 0x100000L) != 0) {
                if (star5HalfBoolean) dirtyFlags |= 0x200000000L;
                else dirtyFlags |= 0x100000000L;
            }
            if (star5HalfBoolean) {
                star5Drawable = AppCompatResources.getDrawable(this.star5Image.getContext(), R.drawable.home_score_half);
            } else {
                star5Drawable = AppCompatResources.getDrawable(this.star5Image.getContext(), R.drawable.home_score_empty);
            }
        } else {
            star5Drawable = null;
        }
        // Star 1 is half from 0.5 up to just below 1. Below 0.5, including a score of 0, every
        // star is empty.
        if ((dirtyFlags & 0x400000L) != 0) {
            boolean star1HalfBoolean = averageScore >= 0.5f;
            if ((dirtyFlags & 0x400000L) != 0) {
                if (star1HalfBoolean) dirtyFlags |= 0x2000000L;
                else dirtyFlags |= 0x1000000L;
            }
            star1Drawable = AppCompatResources.getDrawable(this.star1Image.getContext(),
                    star1HalfBoolean ? R.drawable.home_score_half : R.drawable.home_score_empty);
        } else {
            star1Drawable = null;
        }
        // Star 3 is half from 2.5 up to just below 3, and empty below 2.5.
        if ((dirtyFlags & 0x400000000L) != 0) {
            boolean star3HalfBoolean = averageScore >= 2.5f;
            if ((dirtyFlags & 0x400000000L) != 0) {
                if (star3HalfBoolean) dirtyFlags |= 0x20000000L;
                else dirtyFlags |= 0x10000000L;
            }
            if (star3HalfBoolean) {
                star3Drawable = AppCompatResources.getDrawable(this.star3Image.getContext(), R.drawable.home_score_half);
            } else {
                star3Drawable = AppCompatResources.getDrawable(this.star3Image.getContext(), R.drawable.home_score_empty);
            }
        } else {
            star3Drawable = null;
        }
        // Full drawables are assigned after the half-or-empty choices. A star reaches a
        // half-or-empty choice only when it is not full, so each star ends with exactly one of the
        // three images.
        if ((dirtyFlags & 0x21L) != 0) {
            if (star2FullBoolean) {
                star2Drawable = AppCompatResources.getDrawable(this.star2Image.getContext(), R.drawable.home_score_full);
            }
            if (star5FullBoolean) {
                star5Drawable = AppCompatResources.getDrawable(this.star5Image.getContext(), R.drawable.home_score_full);
            }
            if (star1FullBoolean) {
                star1Drawable = AppCompatResources.getDrawable(this.star1Image.getContext(), R.drawable.home_score_full);
            }
            if (star4FullBoolean) {
                star4Drawable = AppCompatResources.getDrawable(this.star4Image.getContext(), R.drawable.home_score_full);
            }
            if (star3FullBoolean) {
                star3Drawable = AppCompatResources.getDrawable(this.star3Image.getContext(), R.drawable.home_score_full);
            }
        } else {
            star4Drawable = null;
            star1Drawable = null;
            star2Drawable = null;
            star3Drawable = null;
            star5Drawable = null;
        }

        // Writes every value derived from previousItem. Both size arguments to ImageLoader are 62
        // dp converted to pixels by SizeUtils.
        if ((dirtyFlags & 0x21L) != 0) {
            ImageLoader.load(this.coverImage, imgUrl, SizeUtils.dp2px(62.0F), SizeUtils.dp2px(62.0F), 0, null);

            TextViewBindingAdapter.setText(this.scoreText, tvScoreText);
            TextViewBindingAdapter.setText(this.commentCountText, commentText);
            this.commentContainer.setVisibility(commentVisible);
            TextViewBindingAdapter.setText(this.metaText, metaTextStr);
            this.metaText.setVisibility(buyCountVisible);

            // The line limit is set together with the text. It follows the comment-count rule, so
            // the limit is 1 with comments and 2 without.
            this.contentText.setMaxLines(contentLinesCount);
            TextViewBindingAdapter.setText(this.contentText, contentText);
            this.tagContainer.setVisibility(contentVisible);
            this.star1Image.setImageDrawable(star1Drawable);
            this.star2Image.setImageDrawable(star2Drawable);
            this.star3Image.setImageDrawable(star3Drawable);
            this.star4Image.setImageDrawable(star4Drawable);
            this.star5Image.setImageDrawable(star5Drawable);
            TextViewBindingAdapter.setText(this.titleView, titleText);
            TextViewBindingAdapter.setText(this.subtitleView, priceText);
            // avatarImage carries the VIP-lite icon. Both its visibility and its resource come
            // from the item.
            this.avatarImage.setVisibility(vipLiteIconVisible);
            this.avatarImage.setImageResource(vipLiteIconRes);
            // Only the badge's resource is set here. Its visibility is written under 0x23, so a
            // selected-item change can show or hide the badge without setting the image again.
            this.badgeImage.setImageResource(rankBadgeResId);
        }
        // Runs only on a full refresh, such as the constructor's invalidateAll. The listener is
        // attached here, and any Glide request held for the badge view is cleared.
        if ((dirtyFlags & 0x20L) != 0) {
            // comment container click
            this.commentContainer.setOnClickListener(this.commentClickListener);

            Glide.with(this.badgeImage).clear(this.badgeImage);
        }

        if ((dirtyFlags & 0x23L) != 0) {
            // top rank visible
            this.badgeImage.setVisibility(topRankVisible);
        }

    }

    /**
     * Reports true from any setter other than setLifecycleOwner, or from invalidateAll, until
     * executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the bits with 0x20 rather than adding to them. Nothing is lost, because 0x20 lies
     * in both item masks and also enables the listener block.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }


    /**
     * Routes each known variable id to its setter and returns false for any other id. A null value
     * passes the cast, while a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setItem((FenvaToFeedItem) variable);
        } else if (16 == variableId) {
            setSelectedItem((FenvaToFeedItem) variable);
        } else if (10 == variableId) {
            setFragment((Fragment) variable);
        } else if (21 == variableId) {
            setLifecycleOwner((LifecycleOwner) variable);
        } else if (12 == variableId) {
            setPresenter((AssociateGoodsHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable fields are registered, so a field change never requests a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
