package app.home.ui;

import android.animation.TimeAnimator;

import com.renlaro.android.hhostore.home.widget.DanmakuView;
import com.renlaro.android.hhostore.home.widget.GoldCoinProcess;

import java.util.Iterator;
import java.util.List;

/**
 * Frame listener of two time animators, chosen by constructor: kind 0 scrolls a DanmakuView's
 * tracks to the left, kind 1 fills a GoldCoinProcess ring over its duration.
 */
public final class DanmakuAnimationListener implements TimeAnimator.TimeListener {
    /** Danmaku speed in pixels per millisecond, scaled from 2 dp. */
    private static final float DANMAKU_SPEED = DanmakuView.twoDp / 16f;

    public final int kind;
    public final Object target;

    public DanmakuAnimationListener(DanmakuView view) {
        this.kind = 0;
        this.target = view;
    }

    public DanmakuAnimationListener(GoldCoinProcess process) {
        this.kind = 1;
        this.target = process;
    }

    @Override
    public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
        if (kind == 0) {
            DanmakuView view = (DanmakuView) target;
            float dx = DANMAKU_SPEED * deltaTime;
            for (List<DanmakuView.Danmaku> track : view.tracks) {
                Iterator<DanmakuView.Danmaku> iterator = track.iterator();
                while (iterator.hasNext()) {
                    DanmakuView.Danmaku danmaku = iterator.next();
                    danmaku.itemView.setTranslationX(danmaku.itemView.getTranslationX() - dx);
                    // Gone past the left edge: the item leaves its track and the view.
                    if (danmaku.itemView.getTranslationX() + danmaku.itemView.getWidth() < 0) {
                        iterator.remove();
                        view.danmakus.remove(danmaku);
                        view.removeView(danmaku.itemView);
                    }
                }
            }
            return;
        }
        GoldCoinProcess process = (GoldCoinProcess) target;
        if (process.progress == 0f && process.animatorStartCallback != null) {
            process.animatorStartCallback.accept(null);
        }
        process.progress = Math.min(1f, process.progress + deltaTime / process.duration);
        process.invalidate();
        if (process.progress >= 1f) {
            animation.cancel();
            process.timeAnimator = null;
            if (process.animatorCompleteCallback != null) {
                process.animatorCompleteCallback.accept(null);
            }
        }
    }
}
