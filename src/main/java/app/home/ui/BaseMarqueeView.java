/*
 * Base view that shows one item at a time from a queue. MarqueeTask runs on the main handler: it
 * takes the head of items, binds it through the binding and animates itemView in and out. stop and
 * setItems reset the queue. The subclass supplies the binding, whose root becomes itemView.
 * currentItem holds the item on screen, and animating tells the task whether one is showing.
 * animator holds the running animation so stop can cancel it.
 */
package app.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import animation.AnimatorChain;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import java.util.LinkedList;
import java.util.List;

/**
 * 列表滚动
 */
public abstract class BaseMarqueeView<T> extends FrameLayout {

    public ViewDataBinding binding;
    public View itemView;

    // 当前展示的内容
    public T currentItem;
    public final List<T> items = new LinkedList<>();
    // 配置展示时长，单位s
    public long displayDuration;

    public Runnable nextTask;
    public boolean started;
    public boolean animating;
    public AnimatorChain animator;

    public abstract ViewDataBinding createBinding();
    public BaseMarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public BaseMarqueeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // createBinding runs inside this superclass constructor, before any subclass field
        // initializer has run, so it must not rely on subclass fields.
        binding = createBinding();
        // The lifecycle owner is looked up again in onAttachedToWindow, once the view sits in a
        // window's view tree.
        binding.setLifecycleOwner(ViewTreeLifecycleOwner.get(this));
        itemView = binding.getRoot();
        resetPosition();
        nextTask = new MarqueeTask(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        binding.setLifecycleOwner(ViewTreeLifecycleOwner.get(this));
    }

    public void stop() {
        if (started) {
            started = false;
            com.blankj.utilcode.util.ThreadUtils.getMainHandler().removeCallbacks(nextTask);
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            animating = false;
            returnCurrentToList();
            binding.setVariable(14, null);
            resetPosition();
        }
        // This runs whether or not started was set, so the queue always ends up empty and
        // displayDuration keeps its value.
        setItems(0, null);
    }

    public void setItems(long duration, List<T> dataList) {
        // A duration of zero or less keeps the earlier value, which is why stop can pass 0.
        if (duration > 0) {
            displayDuration = duration;
        }

        // The queue is replaced as a whole; a null or empty list leaves it empty.
        items.clear();

        if (dataList != null && dataList.size() > 0) {
            items.addAll(dataList);
        }
    }

    public final void resetPosition() {
        // Parks the item 200dp to the left and fully transparent, the pose from which
        // MarqueeTask's fade-in starts.
        itemView.setTranslationX(com.blankj.utilcode.util.SizeUtils.dp2px(-200.0F));
        itemView.setTranslationY(0);
        itemView.setAlpha(0);
    }

    public final void returnCurrentToList() {
        if (currentItem != null) {
            // The contains check keeps an item from being queued twice. The returned item goes to
            // the tail, so it shows after the others.
            if (!items.contains(currentItem)) {
                items.add(currentItem);
            }
            currentItem = null;
        }
    }

    public T getData(){
        return currentItem;
    }
}
