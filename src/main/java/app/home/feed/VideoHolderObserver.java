/*
 * One observer type for a VideoPageHolder's LiveData, with kind deciding what the value means.
 * Kind 0 passes mute flags to the player. Kind 1 takes play time in milliseconds and reports the 3
 * and 6 second milestones, each at most once while its flag stays cleared, and shows a first-time
 * hint for WANT items. Kind 2 takes a player state and reports completion, play errors or the
 * first start. Kind 3 and the default start or pause the gold coin progress animation from state
 * and progress.
 */
package app.home.feed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeAnimator;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.util.Objects;

import app.feeds2.ViewAnimations;
import app.pageview.TrackState;
import app.tallara.TallaRaReporter;
import app.rating.CommendTools;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.renlaro.android.hhostore.home.adapter.RightItemType;
import v7.IconResolver;

public final class VideoHolderObserver implements Observer {
  public final VideoPageHolder holder;
  public final int kind;

  public VideoHolderObserver(VideoPageHolder holder, int kind) {
    this.kind = kind;
    this.holder = holder;
  }

  @Override
  public final void onChanged(Object object) {
    switch (kind) {
      case 0: {
        VideoPageHolder holder = this.holder;
        Boolean it = (Boolean) object;
        Objects.requireNonNull(holder);
        Log.i("VideoPageHolder", "mute change:" + it);
        holder.player.setMute(it);
        return;
      }
      case 1: {
        VideoPageHolder holder = this.holder;
        Long it = (Long) object;
        Objects.requireNonNull(holder);
        // pendingRefresh is cleared before reporting, so the 3 s event fires once while the flag
        // stays false. For example, 2900 ms does nothing and 3100 ms fires.
        if (it > 3000 && holder.pendingRefresh) {
          holder.pendingRefresh = false;
          holder.reportVideoEvent("video_3_sec");

          // bizType must name a RightItemType constant, or valueOf throws.
          if (
              RightItemType.valueOf(holder.feedItem.bizType) == RightItemType.WANT &&
                  !SPUtils.getInstance().getBoolean("hho_first_see_new_find_goods_3s", false)
          ) {
            // 新的找货完成3s 并且没有展示过提示
            SPUtils.getInstance().put("hho_first_see_new_find_goods_3s", true);

            // The preference was written before the animation, so later videos skip the hint even
            // if this animation is cut short.
            final View firstLikeDesc = holder.firstLikeDesc;
            Intrinsics.checkNotNullParameter(firstLikeDesc, "it");
            firstLikeDesc.setVisibility(View.VISIBLE);
            final ObjectAnimator scale1 = ObjectAnimator.ofFloat(firstLikeDesc, "scaleX", 0.0f, 1.0f);
            final ObjectAnimator scale2 = ObjectAnimator.ofFloat(firstLikeDesc, "scaleY", 0.0f, 1.0f);
            final ObjectAnimator alpha = ObjectAnimator.ofFloat(firstLikeDesc, "alpha", 0.0f, 1.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(300L);
            animatorSet.play(scale1).with(scale2).with(alpha);
            animatorSet.addListener(new ViewAnimations.ShowOnEndListener(firstLikeDesc));
            animatorSet.start();
          }
        }
        // This check is separate from the 3 s check. A single value above 6000 ms with both flags
        // set reports both milestones, 3 s first, and records the item as watched for six seconds.
        if (it > 6000 && holder.pendingReset) {
          holder.pendingReset = false;
          CommendTools.INSTANCE.recordSixSecondVideo(holder.feedItem.itemId);
          holder.reportVideoEvent("video_6_sec");
        }
        return;
      }
      case 2: {
        VideoPageHolder holder = this.holder;
        Integer it = (Integer) object;
        Objects.requireNonNull(holder);
        // Exceptions from reporting or broadcasting are caught and printed, so none reaches the
        // LiveData dispatch.
        try {
          int playerState = IconResolver.toInt(it);
          if (playerState == 6) {
            holder.reportVideoEvent("video_complete");
          } else if (playerState == 8) {
            TallaRaReporter.reportPlayError(holder.feedItem.itemId,
                holder.player.getMediaMeta());
          } else if (4 == playerState) {
            // TrackState.enabled is a static flag. The first holder to see state 4 sets it and
            // sends the local first_video_start broadcast; later holders find it true and skip
            // both steps.
            boolean firstInit = TrackState.enabled;
            if (!firstInit) {
              TrackState.enabled = true;
            }
            if (!firstInit) {
              // send only first time
              androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(Utils.getApp())
                  .sendBroadcast(new Intent("first_video_start"))
              ;
            }
          }
        } catch (Exception e2) {
          e2.printStackTrace();
        }
        return;
      }
      case 3: {
        VideoPageHolder holder = this.holder;
        Integer it = (Integer) object;
        Objects.requireNonNull(holder);
        // State 1 with progress above zero starts the coin animation, and state 0 pauses its
        // TimeAnimator. Other states leave the animation alone.
        if (IconResolver.toInt(it) == 1) {
          Float value_ = holder.player.progress.getValue();
          if (null != value_ && value_ > 0.0f) {
            holder.getGoldCoinProcess().startAnimator();
          }
        } else if (IconResolver.toInt(it) == 0) {
          TimeAnimator timeAnimator = holder.getGoldCoinProcess().timeAnimator;
          if (null != timeAnimator) {
            timeAnimator.pause();
          }
        }
        return;
      }
      default: {
        VideoPageHolder holder = this.holder;
        Float value = (Float) object;
        // Progress starts the coin animation only while the target state is 1, so progress that
        // arrives while paused does not restart it.
        if (IconResolver.toInt(holder.player.targetState.getValue()) == 1 && value != null && value > 0.0f) {
          holder.getGoldCoinProcess().startAnimator();
        }
        return;
      }
    }
  }
}
