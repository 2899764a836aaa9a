/*
 * Custom view that draws a circular progress ring as a stroked arc from the top, sweeping progress
 * times 360 degrees. startAnimator creates a TimeAnimator whose time listener is a
 * DanmakuAnimationListener built around this view. completeProgress, reset and stopAnimator cancel
 * that animator and drop it. onDraw reads progress on each redraw, and detaching from the window
 * stops the animator.
 */
package com.renlaro.android.hhostore.home.widget;

import android.animation.TimeAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

import callback.ValueCallback;
import app.home.ui.DanmakuAnimationListener;

public class GoldCoinProcess extends View {
    public final Paint paint = new Paint();
    public final RectF arcBounds = new RectF();
    public final int strokeWidth;
    public float duration = 6000;
    public float progress = 0f;

    public ValueCallback<Void> animatorCompleteCallback;
    public ValueCallback<Void> animatorStartCallback;
    public TimeAnimator timeAnimator;

    public GoldCoinProcess(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        // The stroke width is 2dp converted to pixels. It is kept in a field because onDraw insets
        // the arc bounds by half of it.
        strokeWidth = SizeUtils.dp2px(2);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(0xFFF8EEDB);
    }

    public void completeProgress() {
        if (timeAnimator != null) {
            timeAnimator.cancel();
            timeAnimator = null;
        }
        // Jumps straight to a full ring and redraws, after cancelling any running animator.
        progress = 1.0f;
        invalidate();
    }

    public void reset() {
        stopAnimator();
        progress = 0f;
        invalidate();
    }

    public void stopAnimator() {
        if (timeAnimator != null) {
            timeAnimator.cancel();
            timeAnimator = null;
        }
    }

    public void startAnimator() {
        // A full ring is not restarted, so reset must run first to start over.
        if (progress >= 1.0f) {
            return;
        }
        // An existing animator is resumed if it is paused and otherwise left running, so repeated
        // calls never create a second animator.
        if (timeAnimator != null) {
            if (timeAnimator.isPaused()) {
                timeAnimator.resume();
            }
            return;
        }
        timeAnimator = new TimeAnimator();
        timeAnimator.setTimeListener(new DanmakuAnimationListener(this));
        timeAnimator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the stroke, which is centred on the path, inside the
        // view. For example, a 100px view with a 6px stroke gives bounds from 3 to 97.
        arcBounds.set(
                strokeWidth / 2f   ,
                strokeWidth / 2f,
                getWidth() - strokeWidth / 2f,
                getHeight() - strokeWidth / 2f
        );
        float sweep = progress * 360f;
        // -90 degrees is the top of the circle and the sweep runs clockwise, so a progress of 0.25
        // draws a quarter arc ending at the right.
        canvas.drawArc(arcBounds, -90f, sweep, false, paint);
    }

    public void setAnimatorCompleteCallback(ValueCallback<Void> animatorCompleteCallback) {
        this.animatorCompleteCallback = animatorCompleteCallback;
    }

    public void setAnimatorStartCallback(ValueCallback<Void> animatorStartCallback) {
        this.animatorStartCallback = animatorStartCallback;
    }
}
