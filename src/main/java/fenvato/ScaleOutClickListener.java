/*
 * Shrinks a clicked view to nothing over 300 ms, then hands it to HideThenRunListener with
 * EmptyAction, and stores a true flag under "hho_favorite_tag_tip_show".
 */
package fenvato;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.feeds2.HideThenRunListener;
import app.pageview.ClickTabStore;
import dispatch.AnimatorHelper;

public final class ScaleOutClickListener implements View.OnClickListener {
    /**
     * Holds no state, so one shared instance serves every view.
     */
    public static final ScaleOutClickListener INSTANCE = new ScaleOutClickListener();

    @Override
    public final void onClick(View it) {
        // The pivot sits at the right edge, halfway down, so the view collapses toward its
        // right-middle point.
        it.setPivotX((float) it.getWidth());
        it.setPivotY((float) it.getHeight() / 2.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(it, "scaleX", 1.0f, 0.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(it, "scaleY", 1.0f, 0.0f);
        AnimatorSet scale = AnimatorHelper.newAnimatorSet(300L);
        scale.play(scaleX).with(scaleY);
        scale.addListener(new HideThenRunListener(it, EmptyAction.INSTANCE));
        scale.start();
        // The flag is written at click time, before the animation has finished.
        ClickTabStore.putBoolean("hho_favorite_tag_tip_show", true);
    }
}
