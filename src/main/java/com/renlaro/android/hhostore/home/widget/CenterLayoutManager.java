/*
 * A LinearLayoutManager whose smooth scroll brings the target item's center to the center of the
 * RecyclerView, rather than just into view.
 */
package com.renlaro.android.hhostore.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made for each call, so each request carries its own target position.
        RecyclerView.SmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        /**
         * 计算使目标View的中心与容器中心对齐所需的滚动距离。
         *
         * @param viewStart      目标View的起始位置
         * @param viewEnd        目标View的结束位置
         * @param boxStart       容器的起始位置
         * @param boxEnd         容器的结束位置
         * @param snapPreference 未使用
         * @return 容器中心与View中心之差
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Example: a box from 0 to 1000 has its center at 500; a view from 700 to 900 has its
            // center at 800, so the result is 500 − 800 = −300. The halves use integer division,
            // so an odd size rounds down, and snapPreference plays no part.
            return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart);
        }
    }
}
