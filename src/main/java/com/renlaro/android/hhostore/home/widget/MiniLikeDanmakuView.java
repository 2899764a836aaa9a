/*
 * Marquee view for LikeBean items. createBinding inflates widget_like_danmaku_item with data
 * binding, attaches it to this view and returns the binding, so each call adds one more child
 * view.
 */
package com.renlaro.android.hhostore.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.home.ui.BaseMarqueeView;

import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.LikeBean;

public class MiniLikeDanmakuView extends BaseMarqueeView<LikeBean> {
    public MiniLikeDanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
    }

    @Override
    public ViewDataBinding createBinding() {
        return DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.widget_like_danmaku_item,
                this,
                true
        );
    }
}
