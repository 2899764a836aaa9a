/*
 * Declares an abstract binding for a feed title layout. It holds the fragment and feed item as
 * bound variables and two of its text views as final fields, and a subclass supplies the setters.
 */
package app.home.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;

public abstract class FeedTitleBinding extends ViewDataBinding {
  public Fragment mFragment;

  public FenvaToFeedItem mFeedItem;

  public final TextView titleExtra;

  public final TextView titleRight;

  /**
   * Passes the component, root and observable field count to ViewDataBinding.
   */
  public FeedTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleExtra, TextView titleLeft, TextView titleRight, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleExtra = titleExtra;
    this.titleRight = titleRight;
  }

  public abstract void setFeedItem(FenvaToFeedItem feedItem);

  public abstract void setFragment(Fragment fragment);
}
