/*
 * Runs all animators gathered from its builders at once inside one AnimatorSet, applying the
 * chain's duration, optional interpolator and repeat mode, and hands the end event to a
 * ChainAnimationListener that acts on endAction. A chain with a parent starts that parent instead
 * of itself.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

import app.handler.ActionHandler;

public class AnimatorChain {
    public List<AnimatorBuilder> builders = new ArrayList<>();
    public AnimatorSet animatorSet;
    public long duration = 3000L;
    public Interpolator interpolator = null;
    public int repeatMode = ValueAnimator.RESTART;
    public AnimatorChain parent = null;

    public ActionHandler endAction;

    public AnimatorChain() {
    }

    /**
     * Creates a fresh chain holding one builder for the given views and returns the builder, whose
     * chain field leads back to that chain.
     */
    public static AnimatorBuilder animate(View... views) {
        AnimatorChain chain = new AnimatorChain();
        AnimatorBuilder builder = new AnimatorBuilder(chain, views);
        chain.builders.add(builder);
        return builder;
    }

    public void cancel() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public void start() {
        if (parent != null) {
            parent.start();
            return;
        }
        List<Animator> mAnimatorListArrayList = new ArrayList<>();

        for (AnimatorBuilder localAnimatorBuilder : builders) {
            mAnimatorListArrayList.addAll(localAnimatorBuilder.animators);
        }

        for (Animator objectAnimator : mAnimatorListArrayList) {
            // A repeat count of 0 makes each animator play once, so the repeat mode set here has
            // no visible effect unless the count is raised later.
            if (objectAnimator instanceof ValueAnimator) {
                ((ValueAnimator) objectAnimator).setRepeatCount(0);
                ((ValueAnimator) objectAnimator).setRepeatMode(repeatMode);
            }
        }

        // A new set is built on every start, so cancel() only reaches the most recent run.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(mAnimatorListArrayList);
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(0);

        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }

        animatorSet.addListener(new ChainAnimationListener(this));
        animatorSet.start();
    }

}
