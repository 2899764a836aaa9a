/*
 * Plays the coin sound once per animation run, when the run reaches 65% of its progress. Both
 * index values take the same path. It checks the fraction and the WebViewObserver's needShowSound,
 * plays R.raw.coin_gain through the SoundEffectPlayer singleton, then clears needShowSound so
 * later frames stay silent.
 */
package app.home.ui;

import android.animation.ValueAnimator;

import app.collections.WebViewObserver;
import app.feedback.SoundEffectPlayer;

import com.renlaro.android.hhostore.R;

public final class CoinSoundAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final WebViewObserver flag;
    public final int index;

    public CoinSoundAnimatorListener(WebViewObserver flag, int index) {
        this.index = index;
        this.flag = flag;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (index) {
            case 0:{
                WebViewObserver flag = this.flag;

                Float animatedFractionS = Float.valueOf(animation.getAnimatedFraction());
                // 动画进行到65%时播放音效
                if (animation.getAnimatedFraction() >= 0.65 && flag.needShowSound) {
                    // Double-checked creation under the class lock, so the shared player is built
                    // at most once.
                    if (SoundEffectPlayer.instance == null) {
                        synchronized (SoundEffectPlayer.class) {
                            if (SoundEffectPlayer.instance == null) {
                                SoundEffectPlayer.instance = new SoundEffectPlayer();
                            }
                        }
                    }
                    SoundEffectPlayer player = SoundEffectPlayer.instance;
                    player.playSound(R.raw.coin_gain);
                    flag.needShowSound = false;
                }
            }break;
            default:{
                WebViewObserver flag = this.flag;

                Float animatedFractionS = Float.valueOf(animation.getAnimatedFraction());
                // 动画进行到65%时播放音效
                if (animation.getAnimatedFraction() >= 0.65 && flag.needShowSound) {
                    if (SoundEffectPlayer.instance == null) {
                        synchronized (SoundEffectPlayer.class) {
                            if (SoundEffectPlayer.instance == null) {
                                SoundEffectPlayer.instance = new SoundEffectPlayer();
                            }
                        }
                    }
                    SoundEffectPlayer player = SoundEffectPlayer.instance;
                    player.playSound(R.raw.coin_gain);
                    flag.needShowSound = false;
                }
            }break;
        }

    }
}
