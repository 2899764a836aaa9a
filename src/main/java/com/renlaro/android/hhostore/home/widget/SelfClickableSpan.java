/*
 * Clickable span of the SELF type in an ExpandableTextView, drawn in selfColor with no underline.
 * Unlike the link and mention spans, a click reports the span's targetId and extraInfo rather than
 * its content. Nothing happens when no listener is set.
 */
package com.renlaro.android.hhostore.home.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class SelfClickableSpan extends ClickableSpan {
    public final ExpandableTextView textView;
    public final ExpandableTextView.SpanData.SpanInfo spanInfo;

    public SelfClickableSpan(ExpandableTextView textView, ExpandableTextView.SpanData.SpanInfo spanInfo) {
        this.textView = textView;
        this.spanInfo = spanInfo;
    }

    @Override
    public void onClick(View widget) {
        if (textView.onSpanClickListener != null) {
            textView.onSpanClickListener.onSpanClick(ExpandableTextView.SpanType.SELF, spanInfo.targetId, spanInfo.extraInfo);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(textView.selfColor);
        ds.setUnderlineText(false);
    }
}
