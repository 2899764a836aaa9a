/*
 * Abstract data-binding base for a countdown card layout. The constructor passes the component,
 * root and local field count to ViewDataBinding, and keeps the content layout, the footer layout
 * and the included BuyComplexPlayerBinding toolbar as final fields. Subclasses implement the
 * setters for the feed item, fragment and lifecycle owner. This class never assigns the public
 * mutable fields item, fragment and lifecycleOwner.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.widget.CountDownTimeView;

public abstract class BaseCountDownBinding extends ViewDataBinding {

   public final RelativeLayout contentLayout;

   public final LinearLayout footerLayout;

   public final BuyComplexPlayerBinding toolbarBinding;

   public FenvaToFeedItem item;

   public Fragment fragment;

   public LifecycleOwner lifecycleOwner;

   public BaseCountDownBinding(Object bindingComponent, View root, int localFieldCount, BuyComplexPlayerBinding toolbarBinding, ImageView firstImage, ImageView secondImage, RelativeLayout contentLayout, LinearLayout footerLayout, CountDownTimeView countDownView) {
      super(bindingComponent, root, localFieldCount);
      this.toolbarBinding = toolbarBinding;
      this.contentLayout = contentLayout;
      this.footerLayout = footerLayout;
   }

   public abstract void setItem(FenvaToFeedItem item);

   public abstract void setFragment(Fragment fragment);

   public abstract void setOwner(LifecycleOwner owner);
}
