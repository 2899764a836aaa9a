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
        // Also runs after cancel(), since AnimatorSet reports an end after cancellation.
        if (chain.endAction != null) {
            // The end action is dispatched by its id to the matching follow-up step
            ActionHandler action = (ActionHandler) chain.endAction;
            switch (action.kind) {
                case 12: {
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
                    task.view.cancelAnimation();
                    // Throws IndexOutOfBoundsException when items is empty.
                    task.view.currentItem = task.view.items.remove(0);
                    task.view.binding.x(14, task.view.currentItem);
                    task.view.contentView.setTranslationX(0.0F);
                    // Starts offset by SizeUtils.dp2px(35.0F) and slides back to 0 over 200 ms.
                    task.view.contentView.setTranslationY(SizeUtils.dp2px(35.0F));
                    task.view.contentView.setAlpha(1.0F);
                    BaseMarqueeView marqueeView = task.view;
                    AnimatorBuilder builder = AnimatorChain.animate(marqueeView.contentView);
                    builder.addFloatProperty("translationY", 0.0F);
                    builder.chain.interpolator = new LinearInterpolator();
                    builder.chain.duration = 200L;
                    // The new chain has no endAction set here, so its end triggers nothing.
                    marqueeView.animatorChain = builder.startChain();
                    break;
                }
                default: {
                    PointView view = (PointView) action.target;
                    // An empty list leaves the current text in place.
                    if (!view.mTodoList.isEmpty()) {
                        Object nextText = view.mTodoList.remove(0);
                        view.mCurrentText = (String) nextText;
                        view.cancelAnimation();
                        TextView textView = view.mTextView;
                        if (textView != null) {
                            textView.setText(view.mCurrentText);
                            textView.setTranslationX(0.0F);
                            // Same slide-in as the marquee, offset by SizeUtils.dp2px(20.0F) over 100 ms.
                            textView.setTranslationY(SizeUtils.dp2px(20.0F));
                            textView.setAlpha(1.0F);
                            AnimatorBuilder builder = AnimatorChain.animate(textView);
                            builder.addFloatProperty("translationY", 0.0F);
                            builder.chain.interpolator = new LinearInterpolator();
                            builder.chain.duration = 100L;
                            view.mAnimatorChain = builder.startChain();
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
