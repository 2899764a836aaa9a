/*
 * A FrameLayout that runs two pieces of work while attached to a window: a TimeAnimator whose time
 * listener is a DanmakuAnimationListener, and a runnable posted once on the main handler to run
 * after 1000 ms. onAttachedToWindow calls start and onDetachedFromWindow calls stop, which cancels
 * the animator, removes the runnable and clears both fields. The comment and danmaku lists, the
 * three track lists, the set of used ids and productId are holders shared with that other code.
 */
package com.renlaro.android.hhostore.home.widget;

import android.animation.TimeAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.renlaro.android.hhostore.home.dto.CommentItem;

import app.home.binding.CommentItemBinding;

import app.home.ui.DanmakuAnimationListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class DanmakuView extends FrameLayout {
    /**
     * Two dp converted to pixels once, when the class loads.
     */
    public static final int twoDp = SizeUtils.dp2px(2.0F);

    public final List<CommentItem> comments = new LinkedList<>();
    public final List<Danmaku> danmakus = new LinkedList<>();
    public final List<List<Danmaku>> tracks = new ArrayList<>();
    public final Set<Long> usedIds = new HashSet<>();
    public long productId;
    public TimeAnimator animator;
    public Runnable postedRunnable;

    public static class Danmaku {
        public CommentItem comment;
        public CommentItemBinding view;
        public View itemView;
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        // Exactly three track lists are created here, and nothing shown adds or removes tracks.
        tracks.add(new LinkedList<>());
        tracks.add(new LinkedList<>());
        tracks.add(new LinkedList<>());
    }

    public void start() {
        // The null checks make start safe to call twice: a second call posts no second runnable
        // and starts no second animator.
        if (postedRunnable == null) {
            postedRunnable = new androidx.activity.c_2(this);
            ThreadUtils.getMainHandler().postDelayed(postedRunnable, 1000L);
        }
        if (animator == null) {
            animator = new TimeAnimator();
            animator.setTimeListener(new DanmakuAnimationListener(this));
            animator.start();
        }
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            // Setting both fields to null lets a later start create a fresh animator and post the
            // runnable again.
            animator = null;
        }
        if (postedRunnable != null) {
            ThreadUtils.getMainHandler().removeCallbacks(postedRunnable);
            postedRunnable = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // start runs after super.onAttachedToWindow, and stop runs before
        // super.onDetachedFromWindow.
        start();
    }

    @Override
    public void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }
}
