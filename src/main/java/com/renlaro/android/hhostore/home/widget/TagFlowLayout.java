/*
 * Wraps each adapter item's view in a CheckableTagLayout and tracks the checked positions.
 * setAdapter makes this layout the adapter's change listener, so onChanged rebuilds every child
 * and clears the selection whenever the data changes. setSelectedList first rebuilds if the
 * children no longer match the adapter's items. It then checks or unchecks each child to match the
 * given set and reports each change to the adapter.
 */
package com.renlaro.android.hhostore.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.renlaro.android.hhostore.R;

import java.util.HashSet;
import java.util.Set;

import app.home.feed.ClickHandler;
import app.home.ui.BaseTagAdapter;
import app.home.ui.CheckableTagLayout;
import app.home.ui.TagFlowLayout2;

/**
 * A flow layout whose children come from a BaseTagAdapter and can be checked by a click.
 */
public class TagFlowLayout extends TagFlowLayout2 implements BaseTagAdapter.OnDataChangedListener {

    public interface TagSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, TagFlowLayout parent);
    }

    private BaseTagAdapter adapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selectedPositions = new HashSet<>();
    private TagSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        // -1 when the attribute is absent.
        maxSelectCount = array.getInt(R.styleable.TagFlowLayout_tag_max_select, -1);
        array.recycle();
    }

    public BaseTagAdapter getAdapter() {
        return adapter;
    }

    public BaseTagAdapter getTagAdapter() {
        return adapter;
    }

    public void setAdapter(BaseTagAdapter adapter) {
        this.adapter = adapter;
        selectedPositions.clear();
        if (adapter != null) {
            adapter.changeListener = this;
        }
        onChanged();
    }

    @Override
    public void onChanged() {
        // A rebuild creates unchecked children, so the tracked positions are cleared to match.
        selectedPositions.clear();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            CheckableTagLayout tagLayout = new CheckableTagLayout(getContext());
            // Lets drawable states set on the wrapper, such as checked, reach the tag view.
            tagView.setDuplicateParentStateEnabled(true);
            // The wrapper takes the tag view's own size and margins, or wrap_content if it has
            // none; the tag view then fills the wrapper.
            MarginLayoutParams lp = tagView.getLayoutParams() != null
                    ? new MarginLayoutParams(tagView.getLayoutParams())
                    : new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
            tagLayout.setLayoutParams(lp);
            // The item is stored as the wrapper's tag, so setSelectedList can tell by identity
            // when the list was refilled without a call to onChanged.
            tagLayout.setTag(adapter.getItem(i));
            tagLayout.addView(tagView, new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT));
            addView(tagLayout);
            tagLayout.setOnClickListener(new ClickHandler(this, tagLayout, i));
        }
    }

    /**
     * Only checks the view and tells the adapter; the caller adds the position to
     * selectedPositions, as setSelectedList does.
     */
    public void setChildChecked(int position, CheckableTagLayout view) {
        view.setChecked(true);
        if (adapter != null) {
            adapter.onSelected(position, view.getTagView());
        }
    }

    /**
     * Returns a copy, so the caller can change it without touching the layout's own set.
     */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selectedPositions);
    }

    /** Checks exactly the given positions; null or empty clears the group. */
    public void setSelectedList(Set<Integer> positions) {
        // The adapter's list may have been refilled in place since the children were made.
        boolean stale = adapter != null && getChildCount() != adapter.getCount();
        // Compares each child's tag with the current item by reference; for example, 3 children
        // over a refilled list of 3 new objects are stale at index 0.
        for (int i = 0; !stale && i < getChildCount(); i++) {
            stale = getChildAt(i).getTag() != adapter.getItem(i);
        }
        if (stale) {
            onChanged();
        }
        for (int i = 0; i < getChildCount(); i++) {
            CheckableTagLayout child = (CheckableTagLayout) getChildAt(i);
            // A null set unchecks every child; positions at or past the child count are ignored.
            boolean select = positions != null && positions.contains(i);
            if (select && !child.isChecked()) {
                setChildChecked(i, child);
                selectedPositions.add(i);
            } else if (!select && child.isChecked()) {
                child.setChecked(false);
                if (adapter != null) {
                    adapter.onUnselected(i, child.getTagView());
                }
                selectedPositions.remove(i);
            }
        }
    }

    public Set<Integer> getSelectedPositions() {
        // The live set; a change made through it does not change any child's checked state.
        return selectedPositions;
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public TagSelectListener getOnSelectListener() {
        return onSelectListener;
    }

    public void setOnSelectListener(TagSelectListener listener) {
        onSelectListener = listener;
    }

    public OnTagClickListener getOnTagClickListener() {
        return onTagClickListener;
    }
}
