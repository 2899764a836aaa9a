/*
 * Abstract base for feed-item bindings. It holds the feed item and fragment that subclasses read
 * while binding and handling taps, and it declares setters for these and for a VideoPageHolder
 * view model.
 */
package app.home.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;

import app.home.feed.VideoPageHolder;

public abstract class FeedBinding extends ViewDataBinding {
  public FenvaToFeedItem mFeedItem;
  public Fragment mFragment;

  /**
   * The four user-image frames are accepted here but not kept.
   */
  public FeedBinding(Object bindingComponent, View root,
      int localFieldCount, FrameLayout firstUserImage,
      FrameLayout fourthUserImage, FrameLayout secondUserImage,
      FrameLayout thirdUserImage) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setFeedItem(FenvaToFeedItem feedItem);

  public abstract void setFragment(Fragment fragment);

  public abstract void setViewModel(VideoPageHolder viewModel);
}
