/*
 * Binds a feed item to its caption area: the creator's nickname, the first hashtag's name, up to
 * two product thumbnails, and either the tag container or a divider, with each part hidden when it
 * has no data. setFeedItem and setFragment record dirty bits under the object lock and request a
 * rebind. executeBindings snapshots and clears those bits, and recomputes the views only when the
 * feed item changed or everything was invalidated. Clicks on the user name and on the tag
 * container reach onPositionClick through PositionClickListener. That method reads the fragment
 * and item current at click time to open the creator page, or to open the hashtag page and log the
 * click.
 */
package app.home.binding;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.feeds2.FeedActions;
import app.home.feed.VideoPageHolder;
import app.tallara.SlsLogger;
import click.PositionClickListener;
import navigation.ActivityNavigator;

import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.ContentCreator;
import com.renlaro.android.hhostore.home.dto.HashTag;
import com.renlaro.android.hhostore.home.dto.HashTagProduct;
import com.renlaro.android.hhostore.home.dto.SceneBean;
import com.renlaro.android.hhostore.home.widget.ExpandableTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.internal.Intrinsics;
import image.ImageLoader;
import util.StringUtils;

import java.util.Collection;
import java.util.List;

public class FeedItemBinding extends FeedItemBaseBinding
        implements PositionClickListener.Callback {
    public final ImageView productImage;
    public final ImageView productImage1;
    public final View divider;
    public final TextView hashTagView;
    public final TextView userNameView;
    /**
     * Forwards clicks to onPositionClick with position 1; it is attached to the user name view on
     * a full rebind.
     */
    public final View.OnClickListener mCallback11;
    /**
     * Forwards clicks to onPositionClick with position 2; it is attached to the tag container on a
     * full rebind.
     */
    public final View.OnClickListener mCallback12;
    public final LinearLayout tagContainer;
    /**
     * Pending-change bits: 0x1 means a new fragment, 0x2 a new feed item and 0x8 a full rebind.
     * The field is read and written only inside synchronized blocks, and invalidateAll replaces
     * the -1 initializer when the constructor finishes.
     */
    public long mDirtyFlags = -1L;

    public FeedItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings resolves the 8 bound views under root into one array, which the private
        // constructor then casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    // Receives the views resolved once by mapBindings.
    private FeedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 is the expandable text, passed up so the base class holds it in expandableText.
        super(bindingComponent,
                root, 0, (ExpandableTextView) bindings[2]);
        this.expandableText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.userNameView = (TextView) bindings[1];
        this.userNameView.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.tagContainer = (LinearLayout) bindings[4];
        this.tagContainer.setTag(null);
        this.productImage1 = (ImageView) bindings[5];
        this.productImage1.setTag(null);
        this.productImage = (ImageView) bindings[6];
        this.productImage.setTag(null);
        this.hashTagView = (TextView) bindings[7];
        this.hashTagView.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        this.mCallback11 = new PositionClickListener(this, 1);
        this.mCallback12 = new PositionClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings sets all texts, visibilities and
        // images and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void setFeedItem(FenvaToFeedItem feedItem) {
        this.mFeedItem = feedItem;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setFragment(Fragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {

        if (10 == variableId) {
            this.setFragment((Fragment) obj);
        } else if (9 == variableId) {
            this.setFeedItem((FenvaToFeedItem) obj);
        } else if (12 == variableId) {
            this.setModel((VideoPageHolder) obj);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(VideoPageHolder newModel) {
    }

    @Override
    public final void onPositionClick(int position, View view) {
        switch (position) {
            case 1: {
                // Passes the fragment and item as they are at click time, either of which may be
                // null, on to FeedActions.
                FeedActions.openCreatorPage(this.mFragment, this.mFeedItem, 2);
                break;
            }
            case 2: {
                Fragment fragment = this.mFragment;
                FenvaToFeedItem feedItem = this.mFeedItem;
                // Wraps URL building, navigation and logging, so any exception is printed and
                // swallowed instead of escaping the click handler.
                try {
                    // Proceeds only when the fragment is attached to an activity and the item has
                    // at least one hashtag; otherwise the click does nothing.
                    if ((fragment != null ? fragment.getActivity() : null) != null) {
                        List<HashTag> hashTags = feedItem != null && feedItem.sceneInfo != null
                                ? feedItem.sceneInfo.getHashTags() : null;
                        if (hashTags != null && !hashTags.isEmpty()) {
                            String url = "https://m.store.example/undertaking.html";
                            // The current time in milliseconds after "#open=" makes the URL
                            // fragment differ on every click. viewHeight is 65% of the screen
                            // height in dp: a 2000 px screen gives 1300 px, which at density 2.0
                            // becomes 650 dp. pc_id carries the feed id.
                            Uri.Builder uBuilder = Uri
                                    .parse(url + "#open=" + System.currentTimeMillis()).buildUpon()
                                    .appendQueryParameter("hho_floating_window", "1")
                                    .appendQueryParameter("hho_progress", "0")
                                    .appendQueryParameter("viewHeight",
                                            String.valueOf(com.blankj.utilcode.util.SizeUtils.px2dp(
                                                    com.blankj.utilcode.util.ScreenUtils.getScreenHeight() * 0.65F)))
                                    .appendQueryParameter("pc_id", feedItem != null ? feedItem.feedId : null);
                            // Takes the first hashtag's code. The list was checked non-empty
                            // above, so get(0) is in range, but the element itself may be null,
                            // which leaves tagCode null.
                            String tagCode = feedItem != null && feedItem.sceneInfo != null
                                    && feedItem.sceneInfo.getHashTags() != null
                                    && feedItem.sceneInfo.getHashTags().get(0) != null
                                    ? feedItem.sceneInfo.getHashTags().get(0).getTagCode() : null;
                            Uri uri = uBuilder.appendQueryParameter("tagCode", tagCode).build();
                            // requireContext cannot fail here because the activity check above
                            // already passed.
                            ActivityNavigator.getInstance().openUrl(fragment.requireContext(), uri, false);
                            // Creates the shared SlsLogger lazily, with a second null check inside
                            // the class lock so that a thread which waited for the lock reuses the
                            // instance another thread already made.
                            if (SlsLogger.instance == null) {
                                synchronized (SlsLogger.class) {
                                    if (SlsLogger.instance == null) {
                                        SlsLogger.instance = new SlsLogger(null);
                                    }
                                }
                            }
                            SlsLogger logger = SlsLogger.instance;
                            Intrinsics.checkNotNull(logger);
                            // Logs the click event only after navigation to the page has been
                            // requested.
                            logger.sendEventWithSteps("click",
                                    null, null, null, null, "link_id=btn_feeds_funny");
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Takes and clears the bits under the lock, so a setter that runs during binding marks a
        // fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FenvaToFeedItem feedItem = this.mFeedItem;
        // 0xa covers bit 0x2 (feed item) and bit 0x8 (full rebind); bit 0x1 alone, from a fragment
        // change, skips all view work.
        long feedItemDirty = dirtyFlags & 0xaL;
        HashTagProduct firstProduct;
        HashTagProduct secondProduct;
        boolean firstProductMissing;
        boolean secondProductMissing;
        String userNameText;
        int tagContainerVisibility;
        int dividerVisibility;
        String hashTagText;
        int userNameVisibility;
        int titleVisibility;
        int hashTagVisibility;
        if (feedItemDirty != 0L) {
            // FeedActions supplies products 0 and 1 of the item's hashtags; either may be null.
            firstProduct = FeedActions.getHashTagProduct(feedItem, 0);
            secondProduct = FeedActions.getHashTagProduct(feedItem, 1);
            ContentCreator creator = feedItem != null && feedItem.sceneInfo != null
                    ? feedItem.sceneInfo.getCreator() : null;
            // Defaults to empty, so a missing creator or a null name hides the user name view.
            String nickName = "";
            if (creator != null) {
                SceneBean scene = feedItem.sceneInfo;
                if (scene != null) {
                    ContentCreator sceneCreator = scene.getCreator();
                    if (sceneCreator != null) {
                        String creatorName = sceneCreator.getNickName();
                        if (creatorName != null) {
                            nickName = creatorName;
                        }
                    }
                }
            }

            String sceneTitle = FeedActions.getSceneTitle(feedItem);
            List<HashTag> hashTags = feedItem != null && feedItem.sceneInfo != null
                    ? feedItem.sceneInfo.getHashTags() : null;

            // The tag container is shown only when the first hashtag has products.
            boolean hasTagProducts = false;
            // The later get(0) is reached only for a non-empty list.
            if (hashTags != null && !hashTags.isEmpty()) {
                List<HashTag> tags = feedItem != null && feedItem.sceneInfo != null
                        ? feedItem.sceneInfo.getHashTags() : null;
                HashTag firstTag = tags != null ? tags.get(0) : null;
                Collection<?> tagProducts = firstTag != null ? firstTag.getTagProducts() : null;
                hasTagProducts = tagProducts != null && !tagProducts.isEmpty();
            }

            List<HashTag> nameTags = feedItem != null && feedItem.sceneInfo != null
                    ? feedItem.sceneInfo.getHashTags() : null;
            boolean noHashTags = nameTags == null || nameTags.isEmpty();
            // Holds the first hashtag's name; it stays empty, which hides the hashtag view, when
            // there are no hashtags or the name is null.
            String tagName = "";
            if (!noHashTags && feedItem != null) {
                SceneBean scene = feedItem.sceneInfo;
                if (scene != null) {
                    List<HashTag> tags = scene.getHashTags();
                    if (tags != null) {
                        HashTag tag = tags.get(0);
                        if (tag != null) {
                            String name = tag.getTagName();
                            if (name != null) {
                                tagName = name;
                            }
                        }
                    }
                }
            }

            if (feedItemDirty != 0L) {
                // Bits from 0x10 upward are set only in this local copy, to record which branch
                // each value took; the later blocks test them to decide whether to read image
                // URLs.
                dirtyFlags |= hasTagProducts ? 0x800L | 0x8000L : 0x400L | 0x4000L;
            }
            firstProductMissing = firstProduct == null;
            secondProductMissing = secondProduct == null;
            boolean nickNameEmpty = TextUtils.isEmpty(nickName);
            // The user name text joins "@" and the nickname through StringUtils.concat.
            // Visibilities below use 0 for View.VISIBLE and 8 for View.GONE.
            userNameText = StringUtils.concat("@", nickName);
            boolean titleEmpty = TextUtils.isEmpty(sceneTitle);
            // The tag container and the divider are exclusive: with products the container is
            // VISIBLE and the divider GONE, and without products the reverse.
            tagContainerVisibility = hasTagProducts ? 0 : 8;
            dividerVisibility = hasTagProducts ? 8 : 0;
            boolean tagNameEmpty = TextUtils.isEmpty(tagName);
            hashTagText = StringUtils.concat("#", tagName);
            if ((dirtyFlags & 0xaL) != 0L) {
                // A missing first product sets 0x80|0x80000 and a present one sets 0x40|0x40000.
                // The second product follows the same pattern with 0x20|0x20000 and 0x10|0x10000.
                dirtyFlags |= firstProductMissing ? 0x80L | 0x80000L : 0x40L | 0x40000L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= secondProductMissing ? 0x20L | 0x20000L : 0x10L | 0x10000L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= nickNameEmpty ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= titleEmpty ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= tagNameEmpty ? 0x200L : 0x100L;
            }
            userNameVisibility = nickNameEmpty ? 8 : 0;
            titleVisibility = titleEmpty ? 8 : 0;
            hashTagVisibility = tagNameEmpty ? 8 : 0;
        } else {
            userNameVisibility = 0;
            titleVisibility = 0;
            hashTagVisibility = 0;
            dividerVisibility = 0;
            firstProductMissing = false;
            tagContainerVisibility = 0;
            secondProductMissing = false;
            firstProduct = null;
            secondProduct = null;
            userNameText = null;
            hashTagText = null;
        }

        String secondImageUrl;
        boolean secondImageEmpty;
        // Reads the second URL only when the second product exists (0x10 or 0x10000 set), and
        // tests it for emptiness only when 0x10000 is set.
        if ((0x10010L & dirtyFlags) != 0L) {
            secondImageUrl = secondProduct != null ? secondProduct.getImageUrl() : null;
            if ((dirtyFlags & 0x10000L) != 0L) {
                secondImageEmpty = TextUtils.isEmpty(secondImageUrl);
            } else {
                secondImageEmpty = false;
            }
        } else {
            secondImageUrl = null;
            secondImageEmpty = false;
        }

        String firstImageUrl;
        boolean firstImageEmpty;
        // Reads the first URL only when the first product exists (0x40 or 0x40000 set), and tests
        // it for emptiness only when 0x40 is set.
        if ((0x40040L & dirtyFlags) != 0L) {
            firstImageUrl = firstProduct != null ? firstProduct.getImageUrl() : null;
            if ((dirtyFlags & 0x40L) != 0L) {
                firstImageEmpty = TextUtils.isEmpty(firstImageUrl);
            } else {
                firstImageEmpty = false;
            }
        } else {
            firstImageUrl = null;
            firstImageEmpty = false;
        }

        long bindDirty = dirtyFlags & 0xaL;
        String firstImage;
        int firstImageVisibility;
        int secondImageVisibility;
        if (bindDirty != 0L) {
            // A missing product forces its image to be hidden. For example, with no second
            // product, secondImageUrl becomes null and secondImageEmpty true, so productImage gets
            // GONE and a null URL.
            if (secondProductMissing) {
                secondImageUrl = null;
            }
            if (firstProductMissing) {
                firstImageEmpty = true;
            }
            if (secondProductMissing) {
                secondImageEmpty = true;
            }
            // The first product's URL goes to productImage1 unless that product is missing.
            firstImage = firstProductMissing ? null : firstImageUrl;
            if (bindDirty != 0L) {
                dirtyFlags |= firstImageEmpty ? 0x2000000L : 0x1000000L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= secondImageEmpty ? 0x200000L : 0x100000L;
            }
            // Each thumbnail is GONE when its product is missing or its URL is empty, and VISIBLE
            // otherwise.
            firstImageVisibility = firstImageEmpty ? 8 : 0;
            secondImageVisibility = secondImageEmpty ? 8 : 0;
        } else {
            firstImageVisibility = 0;
            secondImageVisibility = 0;
            secondImageUrl = null;
            firstImage = null;
        }
        // Views are updated only when the feed item changed or on a full rebind.
        if ((0xaL & dirtyFlags) != 0L) {
            // Only the expandable text's visibility is set here, from whether
            // FeedActions.getSceneTitle returned empty; this method does not bind its text.
            this.expandableText.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.userNameView, userNameText);
            this.userNameView.setVisibility(userNameVisibility);
            this.divider.setVisibility(dividerVisibility);
            this.tagContainer.setVisibility(tagContainerVisibility);
            this.productImage1.setVisibility(firstImageVisibility);
            // Both thumbnails are requested at a 62 dp square converted to pixels; productImage1
            // shows the first product and productImage the second.
            ImageLoader.load(this.productImage1, firstImage, com.blankj.utilcode.util.SizeUtils.dp2px(62),
                    com.blankj.utilcode.util.SizeUtils.dp2px(62), 0, null);
            this.productImage.setVisibility(secondImageVisibility);
            ImageLoader.load(this.productImage, secondImageUrl, com.blankj.utilcode.util.SizeUtils.dp2px(62),
                    com.blankj.utilcode.util.SizeUtils.dp2px(62), 0, null);
            this.hashTagView.setVisibility(hashTagVisibility);
            TextViewBindingAdapter.setText(this.hashTagView, hashTagText);
        }
        // Click listeners are attached only on a full rebind (bit 0x8). They read mFragment and
        // mFeedItem at click time, so they need no reattaching when the data changes.
        if ((8L & dirtyFlags) != 0L) {
            this.userNameView.setOnClickListener(this.mCallback11);
            this.tagContainer.setOnClickListener(this.mCallback12);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
