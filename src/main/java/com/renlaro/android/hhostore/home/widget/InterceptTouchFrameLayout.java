/*
 * FrameLayout that hands touch interception to an optional listener. onInterceptTouchEvent returns
 * whatever the listener's onTouch returns; with no listener set, the layout never intercepts and
 * leaves events to its children. OnInterceptTouchListener is a separate OnTouchListener type used
 * only for this role.
 */
package com.renlaro.android.hhostore.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class InterceptTouchFrameLayout extends FrameLayout {

    public InterceptTouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;
        if (onInterceptTouchListener != null) {
            // Returning true takes the rest of the gesture from the children and sends it to this
            // layout's onTouchEvent.
            intercepted = onInterceptTouchListener.onTouch(this, ev);
        }
        return intercepted;
    }

    public void setOnInterceptTouchListener(OnInterceptTouchListener onInterceptTouchListener) {
        this.onInterceptTouchListener = onInterceptTouchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public interface OnInterceptTouchListener extends View.OnTouchListener {
    }

    public InterceptTouchFrameLayout.OnInterceptTouchListener onInterceptTouchListener;

}
