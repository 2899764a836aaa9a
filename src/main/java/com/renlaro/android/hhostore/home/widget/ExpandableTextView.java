/*
 * A text view that limits itself to collapsedLines lines and lifts the limit when toggled.
 * setContent always returns to the collapsed state before it sets new text. toggle flips expanded
 * and switches between Integer.MAX_VALUE and collapsedLines. The constructor installs a click
 * listener built around this view, and the span colours and listeners are held as public fields.
 */
package com.renlaro.android.hhostore.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shows collapsedLines lines until toggled open; its links, mentions and the
 * self tag are clickable spans reported to onSpanClickListener.
 */
public class ExpandableTextView extends AppCompatTextView {

    public enum SpanType {
        LINK_TYPE, MENTION_TYPE, SELF
    }

    public interface OnSpanClickListener {
        void onSpanClick(SpanType type, String content, String extraInfo);
    }

    public interface ExpandStateListener {
        void onExpandStateChanged(Object state);
    }

    public static class SpanData {
        public static class SpanInfo {
            public String content;
            public String targetId;
            public String extraInfo;
        }
    }

    public boolean expandable = true;
    public boolean expanded;
    public int collapsedLines = 2;
    public int linkColor = Color.parseColor("#4A90E2");
    public int mentionColor = Color.parseColor("#FFC700");
    public int selfColor = Color.WHITE;
    public OnSpanClickListener onSpanClickListener;
    public ExpandStateListener expandStateListener;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // collapsedLines is still its default of 2 here; a later change to the field takes effect
        // only at the next setContent or toggle.
        setMaxLines(collapsedLines);
        setOnClickListener(new ExpandableTextClickListener(this));
    }

    /**
     * Each new text starts collapsed, whatever state the previous text was in.
     */
    public void setContent(String content) {
        expanded = false;
        setMaxLines(collapsedLines);
        setText(content);
    }

    /**
     * The state argument is not read here; expanded alone decides the line limit.
     */
    public void toggle(Object state) {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : collapsedLines);
    }
}
