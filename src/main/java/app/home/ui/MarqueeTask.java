/*
 * Advances BaseMarqueeView by one step per run on the main handler. If an item is on screen and
 * more are queued, it slides that item up. If nothing is on screen, it takes the head of the
 * queue, binds it and fades it in from the left. Each run then reposts itself after
 * displayDuration seconds, or 3 s, but only while the host fragment is neither DESTROYED nor
 * INITIALIZED. The cycle ends once the fragment goes away or when the view has no fragment.
 */
package app.home.ui;

import android.os.Handler;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import animation.AnimatorBuilder;
import animation.AnimatorChain;
import app.handler.ActionHandler;

/**
 * 列表滚动
 */
public class MarqueeTask implements Runnable {
    
    public final BaseMarqueeView marquee;

    public MarqueeTask(BaseMarqueeView marquee) {
        this.marquee = marquee;
    }

    @Override
    public void run() {
        Handler mainHandler = com.blankj.utilcode.util.ThreadUtils.getMainHandler();
        // Removing first keeps at most one pending post of this task, even when run is called
        // directly while a delayed run is queued.
        mainHandler.removeCallbacks(this);
        if (marquee.animating) {
            // 当前展示中，结束开始下一个
            if (marquee.items.size() > 0) {
                AnimatorBuilder toTop = AnimatorChain.animate(marquee.itemView);
                toTop.addFloatProperty("translationY", com.blankj.utilcode.util.SizeUtils.dp2px(-35.0F));
                AnimatorChain toTopChain = toTop.chain;
                toTopChain.interpolator = new LinearInterpolator();
                toTopChain.duration = 200L;
                // What follows the 200 ms slide-up is left to ActionHandler.
                toTopChain.endAction = new ActionHandler(this);
                marquee.animator = toTop.startChain();
            }
            // 否则就什么也不用做，等下次定时任务检查
        } else if (marquee.items.size() > 0) {
            // 当前未展示，显示下一个
            // 取出下一个展示
            marquee.animating = true;
            marquee.currentItem = marquee.items.remove(0);
            marquee.binding.setVariable(14, marquee.currentItem);
            // Resets to -200dp and alpha 0 first, so the new item starts from the left wherever
            // the previous one ended.
            marquee.resetPosition();
            AnimatorBuilder fromLeftFadeIn = AnimatorChain.animate(marquee.itemView);
            fromLeftFadeIn.addFloatProperty("translationX", 0.0F);
            fromLeftFadeIn.addFloatProperty("alpha", 0.0F, 1.0F);
            AnimatorChain fadeInChain = fromLeftFadeIn.chain;
            fadeInChain.interpolator = new LinearInterpolator();
            fadeInChain.duration = 500L;
            // 执行完该动画后还要进行下次定时任务
            marquee.animator = fromLeftFadeIn.startChain();
        }
        try {
            // FragmentManager.findFragment throws IllegalStateException when the view is not
            // inside a fragment. The catch swallows it and nothing is reposted, which ends the
            // cycle.
            Fragment fragment = FragmentManager.findFragment(marquee);
            Lifecycle.State currentState = fragment.getLifecycle().getCurrentState();
            if (Lifecycle.State.DESTROYED != currentState && Lifecycle.State.INITIALIZED != currentState) {
                // 这是一次轮播任务
                // 未配置展示时长时默认间隔3s
                if(marquee.displayDuration > 0){
                    // displayDuration is in seconds, so 5 gives a 5000 ms delay.
                    mainHandler.postDelayed(this, 1000 * marquee.displayDuration);
                }else {
                    mainHandler.postDelayed(this, 3000L);
                }
            }
        } catch (Exception ignore) {
        }
    }
}
