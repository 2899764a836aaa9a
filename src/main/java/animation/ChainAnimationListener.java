/*
 * Reacts to the end of an AnimatorChain's set by running a follow-up chosen by endAction.kind:
 * removing an overlay from an activity, advancing a marquee to its next item, or showing a
 * PointView's next queued text. The follow-ups build new AnimatorChains that have no endAction, so
 * their own ends trigger no further step here. Start, cancel and repeat events are ignored.
 */
package animation;

import android.animation.Animator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.renlaro.android.hhostore.MainActivity;
import com.renlaro.android.hhostore.home.widget.PointView;

import app.handler.ActionHandler;
import app.home.ui.BaseMarqueeView;
import app.home.ui.MarqueeTask;

public class ChainAnimationListener implements Animator.AnimatorListener {
    public final AnimatorChain chain;

    public ChainAnimationListener(AnimatorChain chain) {
        this.chain = chain;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (chain.endAction != null) {
            // The end action is dispatched by its id to the matching follow-up step
            ActionHandler action = (ActionHandler) chain.endAction;
            switch (action.kind) {
                case 12: {
                    // Kind 12 expects target to be a MainActivity, and overlayView is set to null
                    // once the view is detached.
                    MainActivity activity = (MainActivity) action.target;
                    // The overlay is removed only when ActivityUtils.isActivityAlive(activity) is true.
                    if (ActivityUtils.isActivityAlive(activity)) {
                        ((FrameLayout) activity.findViewById(com.renlaro.android.hhostore.R.id.root))
                                .removeView(activity.overlayView);
                        activity.overlayView = null;
                    }
                    break;
                }
                case 19: {
                    MarqueeTask task = (MarqueeTask) action.target;
                    // Any slide still running is cancelled first so two animators never drive
                    // itemView at once.
                    if (task.marquee.animator != null) task.marquee.animator.cancel();
                    // The head of items becomes currentItem and is bound into the item layout
                    // before the view is reset for the slide.
                    task.marquee.currentItem = task.marquee.items.remove(0);
                    task.marquee.binding.setVariable(14, task.marquee.currentItem);
                    // Horizontal offset and alpha are reset so only the vertical slide is visible.
                    task.marquee.itemView.setTranslationX(0.0F);
                    // Starts offset by SizeUtils.dp2px(35.0F) and slides back to 0 over 200 ms.
                    task.marquee.itemView.setTranslationY(SizeUtils.dp2px(35.0F));
                    task.marquee.itemView.setAlpha(1.0F);
                    BaseMarqueeView marqueeView = task.marquee;
                    AnimatorBuilder builder = AnimatorChain.animate(marqueeView.itemView);
                    builder.addFloatProperty("translationY", 0.0F);
                    builder.chain.interpolator = new LinearInterpolator();
                    builder.chain.duration = 200L;
                    // Keeping the chain on the marquee lets the cancel above stop it on the next
                    // step.
                    marqueeView.animator = builder.startChain();
                    break;
                }
                default: {
                    PointView view = (PointView) action.target;
                    if (!view.getTodoList().isEmpty()) {
                        Object nextText = view.getTodoList().remove(0);
                        view.setPendingTodoText((String) nextText);
                        // The previous slide, held as the progress callback, is cancelled before
                        // the text changes.
                        if (view.getProgressCallback() != null) view.getProgressCallback().cancel();
                        TextView textView = view.getPointNumText();
                        // Without a text view the popped text is kept as pending but not shown.
                        if (textView != null) {
                            textView.setText(view.getPendingTodoText());
                            textView.setTranslationX(0.0F);
                            // Same slide-in as the marquee, offset by SizeUtils.dp2px(20.0F) over 100 ms.
                            textView.setTranslationY(SizeUtils.dp2px(20.0F));
                            textView.setAlpha(1.0F);
                            AnimatorBuilder builder = AnimatorChain.animate(textView);
                            builder.addFloatProperty("translationY", 0.0F);
                            builder.chain.interpolator = new LinearInterpolator();
                            builder.chain.duration = 100L;
                            // Stored so the next run can cancel this slide.
                            view.setProgressCallback(builder.startChain());
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
