/*
 * Binds a special-feed card. It copies the main image, title, description and four small user
 * avatars from the item's specialFeedsInfo into eight views, and turns a tap on the card row into
 * navigation. setFeedItem and setFragment store their values and set dirty bits 0x2 and 0x1, and
 * invalidateAll sets 0x8. executeBindings rebinds images and text on 0x2 or 0x8, and attaches the
 * click listener only on 0x8. A tap reaches onPositionClick, which needs the item and a fragment
 * attached to an activity. It then sends guests to a login route and signed-in users to the item's
 * H5 page, logging an event either way.
 */
package app.home.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.Fragment;

import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.SpecialFeedsInfo;

import androidx.databinding.adapters.TextViewBindingAdapter;
import click.PositionClickListener;
import env.EnvConfig;
import app.deeplink2.DeepLinkRouter;
import app.home.feed.VideoPageHolder;
import image.ImageLoader;
import navigation.ActivityNavigator;
import app.tallara.SlsLogger;
import androidx.appcompat.content.res.AppCompatResources;
import session.AuthSession;

public class FeedItemBinding2 extends FeedBinding implements PositionClickListener.Callback {

  /**
   * Maps the four avatar frame ids to slots 9 to 12; slots 0 to 8 hold the root and the tagged
   * views.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * All bits are set at first; the constructor's invalidateAll replaces this with 0x8.
   */
  public long mDirtyFlags = -1L;

  public final LinearLayout mboundView1;
  public final ImageView mboundView2;
  public final TextView mboundView3;
  public final ImageView mboundView4;
  public final ImageView mboundView5;
  public final ImageView mboundView6;
  public final ImageView mboundView7;
  public final TextView mboundView8;
  /**
   * Created once in the constructor and attached on a full rebind; it forwards taps to
   * onPositionClick with position 1.
   */
  public final View.OnClickListener mCallback11;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fourthUserImage, 9);
    sViewsWithIds.put(R.id.thirdUserImage, 10);
    sViewsWithIds.put(R.id.secondUserImage, 11);
    sViewsWithIds.put(R.id.firstUserImage, 12);
  }

  public FeedItemBinding2(DataBindingComponent bindingComponent, View root) {
    // Thirteen slots: the root, eight tagged views and four id-mapped frames.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private FeedItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The frames reach the base class in first, fourth, second, third order to match its parameter
    // list, which is not slot order.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[12]
        , (FrameLayout) bindings[9]
        , (FrameLayout) bindings[11]
        , (FrameLayout) bindings[10]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    // Each tagged view is kept in a field and has its tag cleared; the same steps repeat for slots
    // 1 to 8.
    LinearLayout _boundView1 = (LinearLayout) bindings[1];
    this.mboundView1 = _boundView1;
    this.mboundView1.setTag(null);
    ImageView _boundView2 = (ImageView) bindings[2];
    this.mboundView2 = _boundView2;
    this.mboundView2.setTag(null);
    TextView _boundView3 = (TextView) bindings[3];
    this.mboundView3 = _boundView3;
    this.mboundView3.setTag(null);
    ImageView _boundView4 = (ImageView) bindings[4];
    this.mboundView4 = _boundView4;
    this.mboundView4.setTag(null);
    ImageView _boundView5 = (ImageView) bindings[5];
    this.mboundView5 = _boundView5;
    this.mboundView5.setTag(null);
    ImageView _boundView6 = (ImageView) bindings[6];
    this.mboundView6 = _boundView6;
    this.mboundView6.setTag(null);
    ImageView _boundView7 = (ImageView) bindings[7];
    this.mboundView7 = _boundView7;
    this.mboundView7.setTag(null);
    TextView _boundView8 = (TextView) bindings[8];
    this.mboundView8 = _boundView8;
    this.mboundView8.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    mCallback11 = new PositionClickListener(this, 1);
    // Sets 0x8, so the first pass both attaches the listener and binds the images and text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Ids 10, 9 and 12 go to the fragment, feed item and view model setters; any other id is
    // reported as not handled.
    if (10 == variableId) {
      setFragment((Fragment) variable);
    } else if (9 == variableId) {
      setFeedItem((FenvaToFeedItem) variable);
    } else if (12 == variableId) {
      setViewModel((VideoPageHolder) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFeedItem(FenvaToFeedItem FeedItem) {
    this.mFeedItem = FeedItem;
    synchronized (this) {
      // 0x2 is part of the 0xa mask, so the next pass rebinds every image and text.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setFragment(Fragment Fragment) {
    this.mFragment = Fragment;
    synchronized (this) {
      // 0x1 lies outside both masks in executeBindings, so a new fragment redraws nothing; the
      // fragment is read only when a tap arrives.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  /**
   * Accepts the view model without storing it or marking anything dirty.
   */
  @Override
  public void setViewModel(VideoPageHolder ViewModel) {
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock, so bits set during this pass trigger another one.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FenvaToFeedItem feedItem = mFeedItem;
    String specialFeedsInfoTitle = null;
    String specialFeedsInfoFourthUserImage = null;
    String specialFeedsInfoSecondUserImage = null;
    String specialFeedsInfoThirdUserImage = null;
    String specialFeedsInfoFirstUserImage = null;
    String specialFeedsInfoDescription = null;
    String specialFeedsInfoMainImage = null;
    SpecialFeedsInfo specialFeedsInfo = null;

    // 0xa is 0x2 (item set) or 0x8 (full invalidate). A null item or a null specialFeedsInfo
    // leaves every string null, which clears the texts and passes null URLs to ImageLoader.
    if ((dirtyFlags & 0xaL) != 0) {
        if (feedItem != null) {
            // read feedItem.specialFeedsInfo
            specialFeedsInfo = feedItem.specialFeedsInfo;
        }

        if (specialFeedsInfo != null) {
            // read feedItem.specialFeedsInfo.title
            specialFeedsInfoTitle = specialFeedsInfo.getTitle();
            // read feedItem.specialFeedsInfo.fourthUserImage
            specialFeedsInfoFourthUserImage = specialFeedsInfo.getFourthUserImage();
            // read feedItem.specialFeedsInfo.description
            specialFeedsInfoDescription = specialFeedsInfo.getDescription();
            // read feedItem.specialFeedsInfo.secondUserImage
            specialFeedsInfoSecondUserImage = specialFeedsInfo.getSecondUserImage();
            // read feedItem.specialFeedsInfo.firstUserImage
            specialFeedsInfoFirstUserImage = specialFeedsInfo.getFirstUserImage();
            // read feedItem.specialFeedsInfo.mainImage
            specialFeedsInfoMainImage = specialFeedsInfo.getMainImage();
            // read feedItem.specialFeedsInfo.thirdUserImage
            specialFeedsInfoThirdUserImage = specialFeedsInfo.getThirdUserImage();
        }
    }
    // The listener is attached only on a full invalidate, because the final field never changes
    // after construction.
    if ((dirtyFlags & 0x8L) != 0) {
      this.mboundView1.setOnClickListener(mCallback11);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      // The main image is a 62 dp square with 0 as its fifth argument. Each avatar below is a 20
      // dp square with 10 dp (half its side) as the fifth argument and the icon_default drawable
      // as the last argument.
      ImageLoader.load(this.mboundView2, specialFeedsInfoMainImage, com.blankj.utilcode.util.SizeUtils.dp2px(62.0F), com.blankj.utilcode.util.SizeUtils.dp2px(62.0F), 0, null);
      TextViewBindingAdapter.setText(this.mboundView3, specialFeedsInfoTitle);
      // Avatar views 4 to 7 receive the fourth, third, second and first images, in that order.
      ImageLoader.load(this.mboundView4, specialFeedsInfoFourthUserImage, com.blankj.utilcode.util.SizeUtils.dp2px(20.0F), com.blankj.utilcode.util.SizeUtils.dp2px(20.0F), com.blankj.utilcode.util.SizeUtils.dp2px(10.0F), AppCompatResources.getDrawable(this.mboundView4.getContext(), R.drawable.icon_default));
      ImageLoader.load(this.mboundView5, specialFeedsInfoThirdUserImage, com.blankj.utilcode.util.SizeUtils.dp2px(20.0F), com.blankj.utilcode.util.SizeUtils.dp2px(20.0F), com.blankj.utilcode.util.SizeUtils.dp2px(10.0F), AppCompatResources.getDrawable(this.mboundView5.getContext(), R.drawable.icon_default));
      ImageLoader.load(this.mboundView6, specialFeedsInfoSecondUserImage, com.blankj.utilcode.util.SizeUtils.dp2px(20.0F), com.blankj.utilcode.util.SizeUtils.dp2px(20.0F), com.blankj.utilcode.util.SizeUtils.dp2px(10.0F), AppCompatResources.getDrawable(this.mboundView6.getContext(), R.drawable.icon_default));
      ImageLoader.load(this.mboundView7, specialFeedsInfoFirstUserImage, com.blankj.utilcode.util.SizeUtils.dp2px(20.0F), com.blankj.utilcode.util.SizeUtils.dp2px(20.0F), com.blankj.utilcode.util.SizeUtils.dp2px(10.0F), AppCompatResources.getDrawable(this.mboundView7.getContext(), R.drawable.icon_default));
      TextViewBindingAdapter.setText(this.mboundView8, specialFeedsInfoDescription);
    }
  }

  @Override
  public final void onPositionClick(int position, View view) {
    // localize variables for thread safety
    Fragment fragment = mFragment;
    FenvaToFeedItem feedItem = mFeedItem;

    // Nothing happens unless an item is set and the fragment is attached to an activity, which
    // also keeps requireContext below from throwing.
    if (feedItem != null && (fragment != null ? fragment.getActivity() : null) != null) {
      AuthSession authSession = AuthSession.INSTANCE;
      if (!AuthSession.isLoggedIn()) {
        // guests are sent to the login page instead of the H5 detail
        if (SlsLogger.instance == null) {
          // Double-checked creation of the shared logger. The lock is taken only while no instance
          // exists, and the second null test stops two threads from each creating one.
          synchronized (SlsLogger.class) {
            if (SlsLogger.instance == null) {
              SlsLogger.instance = new SlsLogger(null);
            }
          }
        }
        SlsLogger logger = SlsLogger.instance;
        // Logs a login prompt tagged with visitor mode before opening the login route.
        logger.logEvent("show_login", null, null, "link_id=visitor_mode", "type=open_H5_detail");
        ActivityNavigator.getInstance().openUrl(fragment.requireContext(), DeepLinkRouter.buildUri("/flutter/account/third/login", null), false);
      } else {
        // The H5 path is appended to a fixed host prefix; a missing specialFeedsInfo or a null
        // h5url leaves only the prefix.
        StringBuilder builder = new StringBuilder("https://m.store.example");
        SpecialFeedsInfo specialFeedsInfo = feedItem.specialFeedsInfo;
        String h5url;
        // The assignment inside the condition reads h5url once. An empty string replaces null
        // because StringBuilder would otherwise append the text null.
        if (specialFeedsInfo == null || (h5url = specialFeedsInfo.getH5url()) == null) {
          h5url = "";
        }
        String url = EnvConfig.resolveUrl(builder.append(h5url).toString());
        // A failure to parse or open is caught and printed, so the click below is still logged.
        try {
          ActivityNavigator.getInstance().openUrl(fragment.requireContext(), Uri.parse(url), false);
        } catch (Exception e) {
          e.printStackTrace();
        }
        // Same lazy logger creation as in the guest branch; it is repeated because that branch
        // runs only for guests.
        if (SlsLogger.instance == null) {
          synchronized (SlsLogger.class) {
            if (SlsLogger.instance == null) {
              SlsLogger.instance = new SlsLogger(null);
            }
          }
        }
        SlsLogger logger = SlsLogger.instance;
        // Logs the click with the item id after the open attempt, whether or not that attempt
        // succeeded.
        logger.logEvent("click", null, null, "link_id=btn_feeds_AI",
            new StringBuilder("item_id=").append(feedItem.itemId).toString());
      }
    }
  }
}
