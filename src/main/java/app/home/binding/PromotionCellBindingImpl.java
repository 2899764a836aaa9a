/*
 * Binds a promotion feed cell: it shows or hides the cell, its button and its title from the bound
 * feed item and opens the promotion's jump URL when the cell is tapped. Setters store a variable,
 * set its dirty bit and request a rebind; executeBindings takes and clears the bits under the lock
 * and recomputes visibilities only when the feed item changed or everything was invalidated. The
 * click listener is attached once per full invalidation and calls onPositionClick, which reads the
 * fragment and feed item at tap time, navigates and then logs a click event.
 */
package app.home.binding;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.Fragment;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.home.feed.VideoPageHolder;
import click.PositionClickListener;
import com.renlaro.android.hhostore.home.dto.Button;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.FeedPromotionBean;
import app.deeplink2.DeepLinkRouter;
import navigation.ActivityNavigator;
import app.tallara.SlsLogger;

public class PromotionCellBindingImpl extends AbstractPromotionCellBinding implements PositionClickListener.Callback {

    public static final SparseIntArray viewsWithIds;
    public final LinearLayout promotionLayout;
    public final View.OnClickListener clickListener;
    public long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        // Only the image is looked up by id; slots 1 and 2 are left to mapBindings to fill from
        // their binding tags.
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.promotion_image, 3);
    }

    public PromotionCellBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private PromotionCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[1]);
        promotionLayout = (LinearLayout) bindings[0];
        promotionLayout.setTag(null);
        buttonView.setTag(null);
        titleView.setTag(null);
        root.setTag(com.renlaro.android.hhostore.R.id.dataBinding, this);
        // The listener calls back onPositionClick on this object; the index given here is not read
        // by that method.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setFeedItem(@Nullable FenvaToFeedItem feedItem) {
        this.feedItem = feedItem;
        synchronized (this) {
            // Bit 0x2 marks the feed item; executeBindings rebuilds visibilities and the title
            // only when this bit or 0x8 is set.
            dirtyFlags = dirtyFlags | 0x2;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void setFragment(@Nullable Fragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // Bit 0x1 marks the fragment, but no view depends on it, so a fragment change alone
            // updates nothing on screen; the fragment is read only when the cell is clicked.
            dirtyFlags = dirtyFlags | 0x1;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final void onPositionClick(int index, View view) {
        Fragment fragment = this.fragment;
        FenvaToFeedItem feedItem = this.feedItem;
        // Any exception from navigation or logging is printed and swallowed, so a navigation
        // failure also skips the click log.
        try {
            // All four must be present, because navigation needs the fragment's context and the
            // URL comes from the promotion.
            if (feedItem != null && feedItem.promotion != null && fragment != null && fragment.getActivity() != null) {
                FeedPromotionBean promotion = feedItem.promotion;
                String url = promotion != null ? promotion.getJumpUrl() : null;
                // An empty jump URL ends the click without navigating or logging, while a null one
                // continues below as an empty string.
                if (url != null && url.length() == 0) {
                    return;
                }
                url = feedItem.promotion != null ? feedItem.promotion.getJumpUrl() : null;
                if (url == null) {
                    url = "";
                }
                // The URL string is converted to a Uri that may be null, and that result is handed
                // to the navigator as is.
                Uri uri = DeepLinkRouter.parseUriOrNull(url, true);
                ActivityNavigator.getInstance().openUrl(fragment.requireContext(), uri, false);
                // Double-checked creation of the shared logger: the second null check inside the
                // class lock keeps two threads from each creating one.
                if (SlsLogger.instance == null) {
                    synchronized (SlsLogger.class) {
                        if (SlsLogger.instance == null) {
                            SlsLogger.instance = new SlsLogger(null);
                        }
                    }
                }
                SlsLogger logger = SlsLogger.instance;
                // The event names the clicked element and carries the item id, for example
                // "item_id=42" for item 42.
                logger.sendEvent("click", null, null, "link_id=btn_promotion_cell", "item_id=" + feedItem.itemId);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final FenvaToFeedItem feedItem = this.feedItem;
        int visibilityBuyButton = 0;
        int visibilityBuyTitle = 0;
        FeedPromotionBean feedPromotionBean = null;
        Button button = null;
        String title = null;
        int visibilityObserve = 0;
        boolean hasButtonContent = false, hasPromotionContent = false;
        // Mask 0xa combines the feed item bit 0x2 and the invalidate-all bit 0x8, so a
        // fragment-only change with bit 0x1 skips this block.
        long flag = (dirtyFlags & 0x0000000aL);
        if (flag != 0) {
            if (feedItem != null) {
                // read feedItem.promotion
                feedPromotionBean = feedItem.promotion;
            }
            // The whole cell is shown only for bizType "PROMOTION" with a promotion that has a
            // complete button or a non-empty image URL; for example a PROMOTION item with no
            // button and imageUrl "a.png" is visible.
            if (feedItem != null && "PROMOTION".equals(feedItem.bizType)) {
                FeedPromotionBean promotion = feedItem.promotion;
                if (promotion != null) {
                    // a button only counts with title, text color and background color all set
                    Button promotionButton = promotion.getButton();
                    boolean promotionButtonComplete = promotionButton != null
                            && !TextUtils.isEmpty(promotionButton.getTitle())
                            && !TextUtils.isEmpty(promotionButton.getTextColor())
                            && !TextUtils.isEmpty(promotionButton.getBgColor());
                    hasPromotionContent = promotionButtonComplete || !TextUtils.isEmpty(promotion.getImageUrl());
                }
            }
            if ((dirtyFlags & 0x0000000aL) != 0) {
                dirtyFlags |= hasPromotionContent ? 0x0000000000000020L : 0x0000000000000010L;
            }

            // Title and button are read from any non-null promotion, whatever the bizType, so the
            // button and title visibilities below do not depend on the type.
            if (feedPromotionBean != null) {
                // read feedItem.promotion.button
                // read feedItem.promotion.title
                button = feedPromotionBean.getButton();
                title = feedPromotionBean.getTitle();
            }
            // View.GONE rather than INVISIBLE, so a non-promotion cell takes no space in the list.
            visibilityObserve = hasPromotionContent ? View.VISIBLE : View.GONE;
            hasButtonContent = button != null
                    && !TextUtils.isEmpty(button.getTitle())
                    && !TextUtils.isEmpty(button.getTextColor())
                    && !TextUtils.isEmpty(button.getBgColor());
            if ((dirtyFlags & 0x0000000aL) != 0) {
                dirtyFlags |= (feedItem != null) && hasButtonContent ? 0x0000000000000080L : 0x0000000000000040L;
            }
            boolean emptyTitle = TextUtils.isEmpty(title);
            if ((dirtyFlags & 0x0000000aL) != 0) {
                dirtyFlags |= (emptyTitle) ? 0x0000000000000200L : 256L;
            }
            // The button shows only when its title, text color and background color are all
            // non-empty; a button with an empty bgColor stays hidden.
            visibilityBuyButton = (feedItem != null) && hasButtonContent ? View.VISIBLE : View.GONE;
            visibilityBuyTitle = emptyTitle ? View.GONE : View.VISIBLE;
        }
        // The click listener is attached only on a full invalidation, which the constructor
        // performs, not on every feed item change.
        if ((dirtyFlags & 0x0000000000000008L) != 0) {
            promotionLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x0000000aL) != 0) {
            promotionLayout.setVisibility(visibilityObserve);
            buttonView.setVisibility(visibilityBuyButton);
            TextViewBindingAdapter.setText(titleView, title);
            titleView.setVisibility(visibilityBuyTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x8 replaces the -1 start value and drives both the listener setup and the
            // first full bind.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setFragment((Fragment) variable);
        } else if (9 == variableId) {
            setFeedItem((FenvaToFeedItem) variable);
        } else if (12 != variableId) {
            variableSet = false;
        } else {
            setHandler((VideoPageHolder) variable);
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable VideoPageHolder handler) {

    }

}
