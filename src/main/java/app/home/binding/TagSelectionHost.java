/*
 * Abstract binding for a goods card with name, price, price unit and tag image views. It also
 * holds three variables, item, fragment and viewModel, which subclasses set through the abstract
 * setters.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;

import app.home.feed.VideoPageHolder;

/**
 * Base binding of layout_buy_buy_common_goods_item, a goods card with name, price and tag image.
 */
public abstract class TagSelectionHost extends ViewDataBinding {
  public final TextView nameText;

  public final TextView priceText;

  public final ImageView tagImage;

  public final TextView priceUnit;

  /**
   * item, fragment and viewModel are public and stay null until the setters or other code assign
   * them.
   */
  public FenvaToFeedItem item;

  public Fragment fragment;

  public VideoPageHolder viewModel;

  public TagSelectionHost(Object bindingComponent, View root, int localFieldCount,
      TextView nameText, TextView priceText, ImageView tagImage, TextView priceUnit) {
    super(bindingComponent, root, localFieldCount);
    this.nameText = nameText;
    this.priceText = priceText;
    this.tagImage = tagImage;
    this.priceUnit = priceUnit;
  }

  /**
   * Declared here only, so each subclass decides how setting a variable updates the views.
   */
  public abstract void setItem(FenvaToFeedItem item);

  public abstract void setFragment(Fragment fragment);

  public abstract void setViewModel(VideoPageHolder viewModel);
}
