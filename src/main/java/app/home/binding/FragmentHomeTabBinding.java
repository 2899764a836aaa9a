/*
 * Home tab bar binding built on a bit mask of changed inputs. Each setter stores its value, sets
 * its bit and requests a rebind. executeBindings takes the mask and clears it under the lock, then
 * updates only the views whose inputs changed. All four tab clicks go through
 * PositionClickListener into onPositionClick, which calls the matching method of the
 * HomeTabFragment set by setUser. The full-invalidate bit 0x40, set at construction, is part of
 * every mask test, so the first pass binds every view and attaches the listeners.
 */
package app.home.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renlaro.android.hhostore.R;

import click.PositionClickListener;
import fenvato.HomeTabFragment;

/**
 * Binding of fragment_home_tab: the page container and the four tabs (feeds, search, cart, my).
 * level selects a tab, count is the cart badge, status (else name) the badge of the my tab and
 * subtitle the red dot over the search tab.
 */
public class FragmentHomeTabBinding extends TextFieldsBaseBinding implements PositionClickListener.Callback {
  /**
   * The page container is found by its id at index 7, and mapBindings fills the other indexes from
   * the layout.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.home_tab_fragment_container, 7);
  }

  public final TextView tabFeeds;
  public final TextView tabSearch;
  public final TextView tabCart;
  public final TextView tabMy;
  public final TextView cartCount;
  public final TextView mineBadge;
  public final View.OnClickListener mCallback1;
  public final View.OnClickListener mCallback2;
  public final View.OnClickListener mCallback3;
  public final View.OnClickListener mCallback4;

  /**
   * 0x1 user, 0x2 level, 0x4 count, 0x8 subtitle, 0x10 name, 0x20 status, 0x40 a full invalidate.
   */
  public long mDirtyFlags = -1L;

  public FragmentHomeTabBinding(DataBindingComponent bindingComponent, View root) {
    // 9 is the number of binding slots, indexes 0 to 8, which the private constructor then casts
    // one by one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private FragmentHomeTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] becomes the base class's titleView, which shows subtitle, and bindings[7] is the
    // page container.
    super(bindingComponent, root, 0, (TextView) bindings[1], (FrameLayout) bindings[7]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.tabFeeds = (TextView) bindings[2];
    this.tabFeeds.setTag(null);
    this.tabSearch = (TextView) bindings[3];
    this.tabSearch.setTag(null);
    this.tabCart = (TextView) bindings[4];
    this.tabCart.setTag(null);
    this.tabMy = (TextView) bindings[5];
    this.tabMy.setTag(null);
    this.cartCount = (TextView) bindings[6];
    this.cartCount.setTag(null);
    this.mineBadge = (TextView) bindings[8];
    this.mineBadge.setTag(null);
    this.titleView.setTag(null);
    // Tagging the root lets the binding be looked up again from its view.
    root.setTag(R.id.dataBinding, this);
    // The positions 1 to 4 given here must match the cases in onPositionClick.
    this.mCallback1 = new PositionClickListener(this, 1);
    this.mCallback2 = new PositionClickListener(this, 2);
    this.mCallback3 = new PositionClickListener(this, 3);
    this.mCallback4 = new PositionClickListener(this, 4);
    // Replaces the initial mask of -1 with just 0x40.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This is an assignment, not an OR, so any pending bits are dropped. Nothing is lost because
      // every test in executeBindings includes 0x40.
      mDirtyFlags = 0x40L;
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
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is refused, so values can only come in through the typed setters.
    return false;
  }

  @Override
  public void setUser(HomeTabFragment user) {
    this.user = user;
    synchronized (this) {
      // No view reads user, and onPositionClick reads the field when a tab is clicked, so this bit
      // alone changes nothing on screen.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setLevel(int level) {
    this.level = level;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setCount(int count) {
    this.count = count;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    requestRebind();
  }

  @Override
  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    requestRebind();
  }

  @Override
  public void setName(String name) {
    this.name = name;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    requestRebind();
  }

  @Override
  public void setStatus(int status) {
    this.status = status;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // 0x42 is the level bit plus full invalidation. Level 0 to 3 selects exactly one tab, and any
    // other value, such as 5, leaves all four unselected.
    if ((dirtyFlags & 0x42L) != 0) {
      int level = this.level;
      this.tabFeeds.setSelected(level == 0);
      this.tabSearch.setSelected(level == 1);
      this.tabCart.setSelected(level == 2);
      this.tabMy.setSelected(level == 3);
    }
    if ((dirtyFlags & 0x44L) != 0) {
      int count = this.count;
      // A count of 3 shows a visible "3". A count of 0 or less still sets its text but hides the
      // badge.
      TextViewBindingAdapter.setText(this.cartCount, String.valueOf(count));
      this.cartCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x48L) != 0) {
      String subtitle = this.subtitle;
      TextViewBindingAdapter.setText(this.titleView, subtitle);
      // A null or empty subtitle hides the red dot view.
      this.titleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      // 0x70 is name, status and full invalidation. Status 4 shows "4". Status 0 with name "A"
      // shows "A". Status 0 with a null or empty name hides the badge.
      String mine = this.status > 0 ? String.valueOf(this.status) : this.name;
      TextViewBindingAdapter.setText(this.mineBadge, mine);
      this.mineBadge.setVisibility(TextUtils.isEmpty(mine) ? View.GONE : View.VISIBLE);
    }
    if ((dirtyFlags & 0x40L) != 0) {
      // Listeners are attached only on a full invalidation, since they don't depend on any
      // variable.
      this.tabFeeds.setOnClickListener(this.mCallback1);
      this.tabSearch.setOnClickListener(this.mCallback2);
      this.tabCart.setOnClickListener(this.mCallback3);
      this.tabMy.setOnClickListener(this.mCallback4);
    }
  }

  @Override
  public final void onPositionClick(int position, View view) {
    HomeTabFragment user = this.user;
    // Clicks before setUser are ignored.
    if (user == null) {
      return;
    }
    // Positions outside 1 to 4 do nothing.
    switch (position) {
      case 1:
        user.openFeedsTab();
        break;
      case 2:
        user.openSearchTab();
        break;
      case 3:
        user.onCartTabClick();
        break;
      case 4:
        user.openMyTab();
        break;
    }
  }
}
