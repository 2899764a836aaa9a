/*
 * Clickable span for links inside an ExpandableTextView, drawn in the view's linkColor with no
 * underline. A click goes to the view's span click listener as LINK_TYPE with the span's content.
 * With no listener set, the content is parsed as a URI and opened with an ACTION_VIEW intent.
 */
package com.renlaro.android.hhostore.home.widget;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class LinkClickableSpan extends ClickableSpan {
    public final ExpandableTextView textView;
    public final ExpandableTextView.SpanData.SpanInfo spanInfo;

    public LinkClickableSpan(ExpandableTextView textView, ExpandableTextView.SpanData.SpanInfo spanInfo) {
        this.textView = textView;
        this.spanInfo = spanInfo;
    }

    @Override
    public void onClick(View widget) {
        if (textView.onSpanClickListener != null) {
            textView.onSpanClickListener.onSpanClick(ExpandableTextView.SpanType.LINK_TYPE, spanInfo.content, null);
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // NEW_TASK is needed because the activity is started from the view's context, which
            // need not be an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri content_url = Uri.parse(spanInfo.content);
            intent.setData(content_url);
            try {
                textView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no installed app can open this link
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(textView.linkColor);
        ds.setUnderlineText(false);
    }
}
