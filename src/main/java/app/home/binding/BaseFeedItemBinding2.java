/*
 * Abstract data-binding base for a feed item card. The constructor keeps the cover, avatar and
 * badge images and the title and subtitle texts as final fields, and passes the rest to
 * ViewDataBinding. Subclasses implement setters for the item, the fragment, an
 * AssociateGoodsHolder presenter, a selected item and the lifecycle owner. This class never
 * assigns the public mutable fields feedItem, fragment, presenter, previousItem and
 * lifecycleOwner.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;

import app.home.feed.AssociateGoodsHolder;

public abstract class BaseFeedItemBinding2 extends ViewDataBinding {

   public final ImageView avatarImage;

   public final ImageView badgeImage;

   public FenvaToFeedItem feedItem;

   public final ImageView coverImage;

   public Fragment fragment;

   public LifecycleOwner lifecycleOwner;

   public AssociateGoodsHolder presenter;

   public FenvaToFeedItem previousItem;

   public final TextView subtitleView;

   public final TextView titleView;

   public BaseFeedItemBinding2(Object bindingComponent, View root, int localFieldCount, RelativeLayout container, ImageView coverImage, LinearLayout infoLayout, TextView titleView, TextView subtitleView, ImageView avatarImage, TextView labelView, ImageView badgeImage) {
      super(bindingComponent, root, localFieldCount);
      this.coverImage = coverImage;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.avatarImage = avatarImage;
      this.badgeImage = badgeImage;
   }

   public abstract void setItem(FenvaToFeedItem item);

   public abstract void setFragment(Fragment fragment);

   public abstract void setPresenter(AssociateGoodsHolder presenter);

   public abstract void setSelectedItem(FenvaToFeedItem item);

   /**
    * Redeclares ViewDataBinding's concrete setLifecycleOwner as abstract, so every concrete
    * subclass must supply its own override.
    */
   public abstract void setLifecycleOwner(LifecycleOwner owner);
}
