/*
 * Click handler shared by several controls of the video feed fragment; the int type passed at
 * construction picks the behaviour. Type 0 triggers the activity's back action. Type 1 stores the
 * mute switch preference and then shows and animates the mute guide. Type 2 shrinks and hides the
 * first mute guide, type 3 toggles the global mute state, and any other value toggles playback.
 * The mute cases store the animators they start in the fragment's fields and send a click event
 * tagged with a link id.
 */
package fenvato;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.SPUtils;

import java.util.Objects;

import app.feedback.SoundSettings;
import app.feeds2.NoOpCallback;
import app.feeds2.ViewAnimations;
import app.feeds2.ViewAnimations.HideOnEndListener;
import app.tallara.SlsLogger;
import kotlin.jvm.internal.Intrinsics;
import ui.fragment.BaseFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final FenvaToFragment fragment;

    public ActionClickListener(FenvaToFragment fenvaToFragment, int type) {
        this.type = type;
        this.fragment = fenvaToFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                BaseFragment baseFragment = this.fragment;
                int flag = FenvaToFragment.DEFAULT_FLAG;
                Activity activity = baseFragment.activity;
                // A fragment with no activity makes this click do nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 1: {
                FenvaToFragment fenvaToFragment = this.fragment;
                int flag = FenvaToFragment.DEFAULT_FLAG;
                Objects.requireNonNull(fenvaToFragment);
                SoundSettings companion = SoundSettings.instance;
                // The mute switch flag is saved as true before the guide becomes visible; 0 is
                // View.VISIBLE.
                SPUtils.getInstance().put("mute_switch", true);
                fenvaToFragment.muteGuideView.setVisibility(0);
                ViewAnimations animations = ViewAnimations.instance;
                View it = fenvaToFragment.muteGuideView;
                Intrinsics.checkNotNullParameter(it, "it");
                // The returned animator overwrites whatever fadeAnimator held before.
                fenvaToFragment.fadeAnimator = animations.scaleOutDelayed(it, 3000L, 300L, true, NoOpCallback.INSTANCE);
                // The first-open guide is animated away at the same time, and its animator
                // replaces the one in secondaryAnimator.
                fenvaToFragment.secondaryAnimator = animations.scaleOut(fenvaToFragment.muteFirstGuideView);
                SlsLogger.getInstance().sendEventWithSteps("click", null, null, null, null, "link_id=mute_alert_open");
                return;
            }
            case 2: {
                FenvaToFragment fenvaToFragment = this.fragment;
                View it = fenvaToFragment.muteFirstGuideView;
                Intrinsics.checkNotNullParameter(it, "it");
                // Scale on both axes and alpha all run from 1 to 0 together over 300 ms, so the
                // view shrinks to nothing while it fades.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(it, "scaleX", new float[]{1.0F, 0.0F});
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(it, "scaleY", new float[]{1.0F, 0.0F});
                ObjectAnimator alpha = ObjectAnimator.ofFloat(it, "alpha", new float[]{1.0F, 0.0F});
                AnimatorSet set = new AnimatorSet();
                set.setDuration(300L);
                set.play(scaleX).with(scaleY).with(alpha);
                set.addListener(new HideOnEndListener(it));
                set.start();
                // Overwrites whatever animator secondaryAnimator held before.
                fenvaToFragment.secondaryAnimator = set;
                SlsLogger.getInstance().sendEventWithSteps("click", null, null, null, null, "link_id=mute_alert_close");
                return;
            }
            case 3: {
                FenvaToFragment fenvaToFragment = this.fragment;
                // Any running mute tip animation is cancelled before the state flips.
                ObjectAnimator objectAnimator = fenvaToFragment.muteTipAnimator;
                if (objectAnimator != null) {
                    objectAnimator.cancel();
                }
                SoundSettings companion = SoundSettings.instance;
                MutableLiveData muteState = SoundSettings.muteState;
                Boolean bool = (Boolean) muteState.getValue();
                // An unset mute state counts as unmuted, so the first toggle mutes: null becomes
                // false, and the new value is true.
                if (bool == null) {
                    bool = Boolean.FALSE;
                }
                boolean newValue = !bool;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("toggleCurrent,");
                stringBuilder.append(muteState.getValue());
                stringBuilder.append("-->");
                stringBuilder.append(newValue);
                // Logs the old and the new value, for example "toggleCurrent,null-->true" when
                // nothing was set yet.
                Log.i("MuteManager", stringBuilder.toString());
                muteState.setValue(Boolean.valueOf(newValue));
                // The first-open flag defaults to true and is cleared at once, so later toggles
                // read false and skip the first guide.
                boolean firstOpen = SPUtils.getInstance().getBoolean("first_open_mute", true);
                if (firstOpen) {
                    SPUtils.getInstance().put("first_open_mute", false);
                }
                if (firstOpen) {
                    fenvaToFragment.muteFirstGuideView.setVisibility(0);
                }
                // Reads back the value just set. A muted result logs the open-mute event with the
                // current video index, and an unmuted one logs the volume button.
                if (Boolean.TRUE.equals(muteState.getValue())) {
                    SlsLogger instance = SlsLogger.getInstance();
                    String str = "video_count=" + fenvaToFragment.currentIndexLiveData.getValue();
                    instance.sendEventWithSteps("click", null, null, null, null, "link_id=open_mute_button", str);
                    return;
                }
                SlsLogger.getInstance().sendEventWithSteps("click", null, null, null, null, "link_id=volume_button");
                return;
            }
            default: {
                FenvaToFragment fenvaToFragment = this.fragment;
                int flag = FenvaToFragment.DEFAULT_FLAG;
                fenvaToFragment.togglePlayback();
                return;
            }
        }
    }
}
