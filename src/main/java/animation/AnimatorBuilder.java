/*
 * Collects one ObjectAnimator per view for each float property added, in a list that the owning
 * AnimatorChain gathers at start; each call returns the builder or chain so setup reads as one
 * expression.
 */
package animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimatorBuilder {
    public final AnimatorChain chain;
    public final View[] views;
    public final List<Animator> animators = new ArrayList<Animator>();

    public AnimatorBuilder(AnimatorChain chain, View... views) {
        this.chain = chain;
        this.views = views;
    }

    /**
     * Each view gets its own animator with the same values; an empty views array adds nothing.
     */
    public AnimatorBuilder addFloatProperty(String name, float... values) {
        for (View view : views) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(view, name, values);
            animators.add(anim);
        }

        return this;
    }

    public AnimatorChain startChain() {
        chain.start();
        return chain;
    }

}
