/*
 * Binds a home feed card that shows up to seven sub-items, a push banner or a new-user promotion,
 * and an included player header, and routes taps on them to FeedActions. setItem and setFragment
 * only set dirty bits and request a rebind. executeBindings later takes and clears those bits
 * under the lock, derives the seven sub-items with FeedActions.getOtherFeed, pushes item and
 * fragment into the eight included bindings, then runs their bindings in the same pass. Click
 * listeners are numbered PositionClickListeners built with this binding as callback, and they are
 * attached only on a full invalidation, which the constructor triggers.
 */
package app.home.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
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

import app.feeds2.FeedActions;
import click.PositionClickListener;
import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.widget.CountDownTimeView;

public class HomeFeedMultiBinding extends BaseCountDownBinding implements PositionClickListener.Callback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    // One slot per view found by mapBindings, indices 0 to 17; the constructor casts each slot to
    // its view or binding type.
    includedLayouts =
        new ViewDataBinding.IncludedLayouts(
            18);
    // The LinearLayout in slot 5 includes layout_multi_main; its binding lands in slot 7 and is
    // handed to the base constructor as the player binding.
    includedLayouts.setIncludes(
        5,
        new String[]{"layout_multi_main"},
        new int[]{7},
        new int[]{R.layout.layout_multi_main});
    // Slot 6 includes layout_multi_min_item seven times; slots 8 to 14 become cardOne to cardSeven
    // in that order, so this order fixes which sub-item each card shows.
    includedLayouts.setIncludes(
        6,
        new String[]{"layout_multi_min_item", "layout_multi_min_item", "layout_multi_min_item", "layout_multi_min_item", "layout_multi_min_item", "layout_multi_min_item", "layout_multi_min_item"},
        new int[]{8, 9, 10, 11, 12, 13, 14},
        new int[]{R.layout.layout_multi_min_item,
                      R.layout.layout_multi_min_item,
                      R.layout.layout_multi_min_item,
                      R.layout.layout_multi_min_item,
                      R.layout.layout_multi_min_item,
                      R.layout.layout_multi_min_item,
                      R.layout.layout_multi_min_item});
    // Views that have ids but no binding expressions; slots 15 to 17 go to the base constructor.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.iv_new_user_promotion, 15);
    viewsWithIds.put(R.id.tvCountDownTime, 16);
    viewsWithIds.put(R.id.ivmore, 17);
  }
  /**
   * Bits: 0x1 player binding changed, 0x2 fragment, 0x4 item, 0x10 full rebind. The -1 start marks
   * everything dirty until the constructor's invalidateAll replaces it with 0x10.
   */
  public long dirtyFlags = -1L;
  // views
  @NonNull
  public final ImageView ivNewUserPromotion;
  @NonNull
  public final TextView tvPushTitle;
  @NonNull
  public final TextView tvPushContent;
  @Nullable
  public final FeedItemBaseBinding2 cardOne;
  @Nullable
  public final FeedItemBaseBinding2 cardTwo;
  @Nullable
  public final FeedItemBaseBinding2 cardThree;
  @Nullable
  public final FeedItemBaseBinding2 cardFour;
  @Nullable
  public final FeedItemBaseBinding2 cardFive;
  @Nullable
  public final FeedItemBaseBinding2 cardSix;
  @Nullable
  public final FeedItemBaseBinding2 cardSeven;
  // listeners
  public final OnClickListener onClickCardOne;
  public final OnClickListener onClickCardTwo;
  public final OnClickListener onClickCardThree;
  public final OnClickListener onClickCardFour;
  public final OnClickListener onClickCardFive;
  public final OnClickListener onClickCardSix;
  public final OnClickListener onClickCardSeven;
  public final OnClickListener onClickNewUser;

  public HomeFeedMultiBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and fills an 18-slot array using the include and id
    // tables above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewsWithIds));
  }

  private HomeFeedMultiBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, the player binding, is observed; its changes arrive through onFieldChange
    // as local field 0.
    super(bindingComponent, root, 1
        , (BuyComplexPlayerBinding) bindings[7]
        , (ImageView) bindings[15]
        , (ImageView) bindings[17]
        , (RelativeLayout) bindings[4]
        , (LinearLayout) bindings[6]
        , (CountDownTimeView) bindings[16]
        );
    // Registers the included binding as a child of this one; every card below gets the same
    // treatment.
    setContainedBinding(this.toolbarBinding);
    ((RelativeLayout) bindings[0]).setTag(null);
    this.ivNewUserPromotion = (ImageView) bindings[1];
    // Clearing the tags removes the markers mapBindings used to find these views.
    this.ivNewUserPromotion.setTag(null);
    this.tvPushTitle = (TextView) bindings[2];
    this.tvPushTitle.setTag(null);
    this.tvPushContent = (TextView) bindings[3];
    this.tvPushContent.setTag(null);
    ((LinearLayout) bindings[5]).setTag(null);
    this.cardOne = (FeedItemBaseBinding2) bindings[8];
    setContainedBinding(this.cardOne);
    this.cardTwo = (FeedItemBaseBinding2) bindings[9];
    setContainedBinding(this.cardTwo);
    this.cardThree = (FeedItemBaseBinding2) bindings[10];
    setContainedBinding(this.cardThree);
    this.cardFour = (FeedItemBaseBinding2) bindings[11];
    setContainedBinding(this.cardFour);
    this.cardFive = (FeedItemBaseBinding2) bindings[12];
    setContainedBinding(this.cardFive);
    this.cardSix = (FeedItemBaseBinding2) bindings[13];
    setContainedBinding(this.cardSix);
    this.cardSeven = (FeedItemBaseBinding2) bindings[14];
    setContainedBinding(this.cardSeven);
    this.contentLayout.setTag(null);
    this.footerLayout.setTag(null);
    // Lets DataBindingUtil find this binding from the root view.
    root.setTag(R.id.dataBinding, this);
    // Each listener carries a number that onPositionClick switches on, and the field names don't
    // match the cards: onClickCardTwo carries 2, which opens sub-item 0, and executeBindings puts
    // it on cardOne, the card that shows sub-item 0.
    this.onClickCardOne = new PositionClickListener(this, 6);
    this.onClickCardTwo = new PositionClickListener(this, 2);
    this.onClickCardThree = new PositionClickListener(this, 5);
    this.onClickCardFour = new PositionClickListener(this, 1);
    this.onClickCardFive = new PositionClickListener(this, 8);
    this.onClickCardSix = new PositionClickListener(this, 4);
    this.onClickCardSeven = new PositionClickListener(this, 7);
    this.onClickNewUser = new PositionClickListener(this, 3);
    // Marks a full rebind so the first executeBindings also attaches the click listeners.
    invalidateAll();
  }

  @Override
  public void setItem(@Nullable FenvaToFeedItem Item) {
    this.item = Item;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setFragment(@Nullable Fragment Fragment) {
    this.fragment = Fragment;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setOwner(@Nullable LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  // 1: new-user benefit link, 2-8: the seven cards
  @Override
  public final void onPositionClick(int position, View view) {
    // Reads both fields once so the checks and calls below use the same values even if a setter
    // runs meanwhile.
    Fragment frag = this.fragment;
    FenvaToFeedItem feeditem = this.item;

      switch(position){
        case 1:{
            // Nothing happens without an item, a fragment or an attached activity, or when
            // metaFields or its valueUrl is null or empty.
            if (feeditem == null || frag == null || frag.getActivity() == null)
                break;
            final String valurl;
            if (feeditem.metaFields != null) valurl = feeditem.metaFields.valueUrl;
            else valurl = null;

            if (valurl == null || valurl.length() == 0) break;
            FeedActions.Companion.openTitleLink(frag, feeditem, feeditem.metaFields != null ? feeditem.metaFields.valueUrl : null, "new_user_benefit");
            break;
        }
        // Positions 2 to 8 open sub-item position minus 2 with card number position minus 1; e.g.
        // position 5 opens sub-item 3 as card 4, the item cardFour shows.
        case 2:{
            FeedActions.Companion.openItemDetail(frag, FeedActions.getOtherFeed(feeditem, 0), Integer.valueOf(1), "card");
            break;
        }
        case 3:{
            FeedActions.Companion.openItemDetail(frag, FeedActions.getOtherFeed(feeditem, 1), Integer.valueOf(2), "card");
            break;
        }
        case 4:{
            FeedActions.Companion.openItemDetail(frag, FeedActions.getOtherFeed(feeditem, 2), Integer.valueOf(3), "card");
            break;
        }
        case 5:{
            FeedActions.Companion.openItemDetail(frag, FeedActions.getOtherFeed(feeditem, 3), Integer.valueOf(4), "card");
            break;
        }
        case 6:{
            FeedActions.Companion.openItemDetail(frag, FeedActions.getOtherFeed(feeditem, 4), Integer.valueOf(5), "card");
            break;
        }
        case 7:{
            FeedActions.Companion.openItemDetail(frag, FeedActions.getOtherFeed(feeditem, 5), Integer.valueOf(6), "card");
            break;
        }
        case 8:{
            FeedActions.Companion.openItemDetail(frag, FeedActions.getOtherFeed(feeditem, 6), Integer.valueOf(7), "card");
            break;
        }
      }

  }
  @Override
  public void executeBindings() {
    // Takes and clears the dirty bits under the lock, so a setter that runs during this pass marks
    // the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Fragment fragment = this.fragment;
    FenvaToFeedItem item = this.item;
    int itemPushBannerVisibleValue0 = 0;
    java.lang.String uxType = null;
    java.lang.String itemPushTitle = null;
    com.renlaro.android.hhostore.home.dto.FenvaToFeedItem eventItem = null;
    com.renlaro.android.hhostore.home.dto.FenvaToFeedItem handPickItem = null;
    com.renlaro.android.hhostore.home.dto.FenvaToFeedItem hotItem = null;
    com.renlaro.android.hhostore.home.dto.FenvaToFeedItem simItem = null;
    int itemPushBannerVisibleValue1 = 0;
    com.renlaro.android.hhostore.home.dto.FenvaToFeedItem sysItem = null;
    java.lang.String itemPushContent = null;
    com.renlaro.android.hhostore.home.dto.FenvaToFeedItem rankingItem = null;
    com.renlaro.android.hhostore.home.dto.FenvaToFeedItem seventhItem = null;

    // 0x14 is the item bit or the full-rebind bit.
    if ((dirtyFlags & 0x14L) != 0) {


        if ((dirtyFlags & 0x14L) != 0) {
            // Sub-items 0 to 6 go to cardOne to cardSeven in that order: eventItem, hotItem,
            // simItem, handPickItem, rankingItem, sysItem, seventhItem.
            eventItem = FeedActions.getOtherFeed(item, 0);
            handPickItem = FeedActions.getOtherFeed(item, 3);
            hotItem = FeedActions.getOtherFeed(item, 1);
            simItem = FeedActions.getOtherFeed(item, 2);
            sysItem = FeedActions.getOtherFeed(item, 5);
            rankingItem = FeedActions.getOtherFeed(item, 4);
            seventhItem = FeedActions.getOtherFeed(item, 6);
            // With a null item the push texts and bizType stay null, so both banners below end up
            // GONE.
            if (item != null) {
                // read item.pushContent
                itemPushContent = item.pushContent;
                // read item.pushTitle
                itemPushTitle = item.pushTitle;
                // read item.bizType
                uxType = item.bizType;
            }

            if ((dirtyFlags & 0x14L) != 0) {
                if("PUSH".equals(uxType)) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if("NEW_USER_PAGE".equals(uxType)) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
        }

        // read "PUSH".equals(item.bizType) ? View.VISIBLE : View.GONE
        itemPushBannerVisibleValue0 = ("PUSH".equals(uxType)) ? View.VISIBLE : View.GONE;
        // read "NEW_USER_PAGE".equals(item.bizType) ? View.VISIBLE : View.GONE
        itemPushBannerVisibleValue1 = ("NEW_USER_PAGE".equals(uxType)) ? View.VISIBLE : View.GONE;
    }

    if ((dirtyFlags & 0x14L) != 0) {
      toolbarBinding.setItem(item);
      // The promotion image follows NEW_USER_PAGE and the push title and content follow PUSH;
      // bizType can equal only one of them, so at most one banner shows.
      this.ivNewUserPromotion.setVisibility(itemPushBannerVisibleValue1);
      TextViewBindingAdapter.setText(this.tvPushTitle, itemPushTitle);
      this.tvPushTitle.setVisibility(itemPushBannerVisibleValue0);
      TextViewBindingAdapter.setText(this.tvPushContent, itemPushContent);
      this.tvPushContent.setVisibility(itemPushBannerVisibleValue0);
      this.cardOne.setItem(eventItem);
      this.cardTwo.setItem(hotItem);
      this.cardThree.setItem(simItem);
      this.cardFour.setItem(handPickItem);
      this.cardFive.setItem(rankingItem);
      this.cardSix.setItem(sysItem);
      this.cardSeven.setItem(seventhItem);
    }
    // 0x12 is the fragment bit or the full-rebind bit.
    if ((dirtyFlags & 0x12L) != 0) {
      toolbarBinding.setFragment(fragment);
      this.cardOne.setFragment(fragment);
      this.cardTwo.setFragment(fragment);
      this.cardThree.setFragment(fragment);
      this.cardFour.setFragment(fragment);
      this.cardFive.setFragment(fragment);
      this.cardSix.setFragment(fragment);
      this.cardSeven.setFragment(fragment);
    }
    // Listeners are set only on a full rebind; each card root gets the listener whose number opens
    // that card's own sub-item, and contentLayout gets number 1, the new-user link.
    if ((dirtyFlags & 0x10L) != 0) {
      this.cardOne.getRoot().setOnClickListener(this.onClickCardTwo);
      this.cardTwo.getRoot().setOnClickListener(this.onClickNewUser);
      this.cardThree.getRoot().setOnClickListener(this.onClickCardSix);
      this.cardFour.getRoot().setOnClickListener(this.onClickCardThree);
      this.cardFive.getRoot().setOnClickListener(this.onClickCardOne);
      this.cardSix.getRoot().setOnClickListener(this.onClickCardSeven);
      this.cardSeven.getRoot().setOnClickListener(this.onClickCardFive);
      this.contentLayout.setOnClickListener(this.onClickCardFour);
    }
    // Children run in this same pass, after their variables were set above, even when none of this
    // binding's bits was dirty.
    executeBindingsOn(toolbarBinding);
    executeBindingsOn(cardOne);
    executeBindingsOn(cardTwo);
    executeBindingsOn(cardThree);
    executeBindingsOn(cardFour);
    executeBindingsOn(cardFive);
    executeBindingsOn(cardSix);
    executeBindingsOn(cardSeven);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }
    if (cardOne.hasPendingBindings()) {
      return true;
    }
    if (cardTwo.hasPendingBindings()) {
      return true;
    }
    if (cardThree.hasPendingBindings()) {
      return true;
    }
    if (cardFour.hasPendingBindings()) {
      return true;
    }
    if (cardFive.hasPendingBindings()) {
      return true;
    }
    if (cardSix.hasPendingBindings()) {
      return true;
    }
    if (cardSeven.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs: 0x10 alone selects every branch of executeBindings.
      dirtyFlags = 0x10L;
    }
    // Each included binding is marked for a full rebind as well before one rebind is requested for
    // the whole tree.
    toolbarBinding.invalidateAll();
    cardOne.invalidateAll();
    cardTwo.invalidateAll();
    cardThree.invalidateAll();
    cardFour.invalidateAll();
    cardFive.invalidateAll();
    cardSix.invalidateAll();
    cardSeven.invalidateAll();
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeToolbarBinding((BuyComplexPlayerBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbarBinding(BuyComplexPlayerBinding ToolbarBinding, int fieldId) {
    // Field id 0 sets bit 0x1, which makes hasPendingBindings true; no branch in executeBindings
    // tests 0x1 alone, and the child runs through executeBindingsOn either way.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
    cardOne.setLifecycleOwner(lifecycleOwner);
    cardTwo.setLifecycleOwner(lifecycleOwner);
    cardThree.setLifecycleOwner(lifecycleOwner);
    cardFour.setLifecycleOwner(lifecycleOwner);
    cardFive.setLifecycleOwner(lifecycleOwner);
    cardSix.setLifecycleOwner(lifecycleOwner);
    cardSeven.setLifecycleOwner(lifecycleOwner);
  }
  // variable ids: 10 fragment, 9 item, 21 lifecycle owner
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Ids 10 and 9 go through the setters, which mark dirty bits and rebind; id 21 only stores the
    // field, without the propagation setLifecycleOwner does. Any other id returns false so the
    // caller knows the variable does not belong here.
    boolean variableSet = true;
      if (10 == variableId) {
        setFragment((Fragment) variable);
      }
      else if (9 == variableId) {
        setItem((FenvaToFeedItem) variable);
      }
      else if (21 == variableId) {
        this.lifecycleOwner = (LifecycleOwner) variable;
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

}
