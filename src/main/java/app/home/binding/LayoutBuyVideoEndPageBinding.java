/*
 * Video end page binding that follows the same dirty-mask pattern. The setters record bits and
 * request a rebind, and executeBindings picks the video for the current position and shows its
 * certification image only when one exists. The replay button's click goes through
 * PositionClickListener to onPositionClick, which rewinds the presenter and starts it again. Only
 * the item is notified as a property change and accepted through setVariable.
 */
package app.home.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bumptech.glide.request.target.Target;

import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedMedia;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedVideo;

import app.home.ui.TimedPlayer;
import click.PositionClickListener;
import image.ImageLoader;

/**
 * Binding of layout_buy_video_end_page, the page over the player when a video ends: the
 * certification image of the video at position (0 the main video, n the n-th other video) and a
 * replay button that restarts the presenter.
 */
public class LayoutBuyVideoEndPageBinding extends BuyFeedItemBinding implements PositionClickListener.Callback {
  /**
   * 0x1 item, 0x2 presenter, 0x4 position, 0x8 a full invalidate.
   */
  public long mDirtyFlags = -1L;

  public final ImageView certificationImage;
  public final TextView replayButton;
  public final View.OnClickListener mCallback1;

  public LayoutBuyVideoEndPageBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root frame, the certification image and the replay button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private LayoutBuyVideoEndPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((FrameLayout) bindings[0]).setTag(null);
    this.certificationImage = (ImageView) bindings[1];
    this.certificationImage.setTag(null);
    this.replayButton = (TextView) bindings[2];
    this.replayButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    this.mCallback1 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void setItem(@Nullable FenvaToFeedItem item) {
    this.item = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Only setItem notifies, under id 9, the same id that setVariable maps to item.
    notifyPropertyChanged(9);
    requestRebind();
  }

  @Override
  public void setPresenter(@Nullable TimedPlayer presenter) {
    this.presenter = presenter;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setPosition(int position) {
    this.position = position;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only the full-invalidate bit 0x8, which the image test and the listener test both
      // include.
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
  public boolean setVariable(int variableId, Object variable) {
    // Only id 9 is accepted here, so presenter and position must be set through their typed
    // setters.
    if (9 == variableId) {
      setItem((FenvaToFeedItem) variable);
      return true;
    }
    return false;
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
    // 0xd is item, position and full invalidation. The presenter bit 0x2 is left out because the
    // image doesn't depend on it.
    if ((dirtyFlags & 0xdL) != 0) {
      FenvaToFeedItem item = this.item;
      FenvaToFeedMedia media = item != null ? item.media : null;
      int position = this.position;
      FenvaToFeedVideo video = null;
      if (media != null) {
        // Position 0 picks mainVideo. Position 2 with three other videos picks otherVideos.get(1).
        // Position 4 with three finds no video, so the image is hidden.
        if (position == 0) {
          video = media.mainVideo;
        } else if (media.otherVideos != null && position <= media.otherVideos.size()) {
          video = media.otherVideos.get(position - 1);
        }
      }
      String certification = video != null ? video.certification : null;
      // The load call runs either way, and SIZE_ORIGINAL requests the image at its own size.
      this.certificationImage.setVisibility(TextUtils.isEmpty(certification) ? View.GONE : View.VISIBLE);
      ImageLoader.load(this.certificationImage, certification, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, null);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // The listener is attached only on a full invalidation.
      this.replayButton.setOnClickListener(this.mCallback1);
    }
  }

  @Override
  public final void onPositionClick(int position, View view) {
    TimedPlayer presenter = this.presenter;
    // With no presenter the click is ignored. seekTo(0) runs before start2 so that playback
    // restarts from the beginning.
    if (presenter != null) {
      presenter.seekTo(0L);
      presenter.start2();
    }
  }
}
