/*
 * Clickable span for mentions in an ExpandableTextView, drawn in mentionColor with no underline. A
 * click reports MENTION_TYPE and the span's content to the view's span click listener; with no
 * listener set, a click does nothing.
 */
package com.renlaro.android.hhostore.home.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class MentionClickableSpan extends ClickableSpan {
    public final ExpandableTextView textView;
    public final ExpandableTextView.SpanData.SpanInfo spanInfo;

    public MentionClickableSpan(ExpandableTextView textView, ExpandableTextView.SpanData.SpanInfo spanInfo) {
        this.textView = textView;
        this.spanInfo = spanInfo;
    }

    @Override
    public void onClick(View widget) {
        if (textView.onSpanClickListener != null) {
            textView.onSpanClickListener.onSpanClick(ExpandableTextView.SpanType.MENTION_TYPE, spanInfo.content, null);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(textView.mentionColor);
        ds.setUnderlineText(false);
    }
}
