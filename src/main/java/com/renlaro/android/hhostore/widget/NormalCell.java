/*
 * A FrameLayout row that fills a title, subtitle, right-hand text and two right-hand images from
 * XML attributes. The constructor reads every attribute first and recycles the TypedArray. It then
 * inflates a fixed layout into itself, looks up the five child views, and hands each value to its
 * setter. Each setter hides its view for empty or null input and shows it otherwise, so code can
 * change values later the same way.
 */
package com.renlaro.android.hhostore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlaro.android.hhostore.R;

import res.Styleables;

public class NormalCell extends FrameLayout {
  public final TextView titleView;
  public final TextView subtitleView;
  public final TextView rightTextView;
  public final ImageView rightSubDrawableView;
  public final ImageView rightDrawableView;

  public NormalCell(Context context, AttributeSet attrs) {
    super(context, attrs, 0, 0);

    // Styleable indices: 4 title, 3 subtitle, 2 right text, 1 right sub drawable, 0 right drawable.
    TypedArray provided = context.obtainStyledAttributes(attrs, Styleables.normalCell);
    String title = provided.getString(4);
    String subtitle = provided.getString(3);
    String rightText = provided.getString(2);
    Drawable rightSubDrawable = provided.getDrawable(1);
    Drawable rightDrawable = provided.getDrawable(0);

    // The values were already copied into locals, because a recycled TypedArray must not be read
    // again.
    provided.recycle();

    // Passing this as the root attaches the layout's children directly to this cell, which is what
    // lets the findViewById calls below locate them.
    inflate(context, R.layout.widget_normal_cell, this);
    titleView = (TextView) findViewById(R.id.cell_title);
    subtitleView = (TextView) findViewById(R.id.cell_subtitle);
    rightTextView = (TextView) findViewById(R.id.cell_right_text);
    rightSubDrawableView = (ImageView) findViewById(R.id.cell_right_sub_drawable);
    rightDrawableView = (ImageView) findViewById(R.id.cell_right_drawable);

    // The setters dereference the view fields, so they must run only after the lookups above have
    // assigned them.
    setTitle(title);
    setSubtitle(subtitle);
    setRightText(rightText);
    setRightSubDrawable(rightSubDrawable);
    setRightDrawable(rightDrawable);
  }

  public void setTitle(String title) {
    // TextUtils.isEmpty treats null and "" alike, so an absent attribute hides the title. GONE
    // also frees its layout space, and the previous text stays set on the view.
    if (TextUtils.isEmpty(title)) {
      titleView.setVisibility(GONE);
    } else {
      titleView.setVisibility(VISIBLE);
      titleView.setText(title);
    }
  }

  public void setSubtitle(String subtitle) {
    if (TextUtils.isEmpty(subtitle)) {
      subtitleView.setVisibility(GONE);
    } else {
      subtitleView.setVisibility(VISIBLE);
      subtitleView.setText(subtitle);
    }
  }

  public void setRightText(String rightText) {
    if (TextUtils.isEmpty(rightText)) {
      rightTextView.setVisibility(GONE);
    } else {
      rightTextView.setVisibility(VISIBLE);
      rightTextView.setText(rightText);
    }
  }

  public void setRightSubDrawable(Drawable rightSubDrawable) {
    if (rightSubDrawable != null) {
      rightSubDrawableView.setVisibility(VISIBLE);
      // The drawable is applied as the view's background rather than its image source.
      rightSubDrawableView.setBackground(rightSubDrawable);
    } else {
      rightSubDrawableView.setVisibility(GONE);
    }
  }

  public void setRightDrawable(Drawable rightDrawable) {
    if (rightDrawable != null) {
      rightDrawableView.setVisibility(VISIBLE);
      rightDrawableView.setBackground(rightDrawable);
    } else {
      rightDrawableView.setVisibility(GONE);
    }
  }
}
