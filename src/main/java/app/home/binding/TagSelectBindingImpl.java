/*
 * Concrete binding for the tag selection layout: it maps 27 view ids into a 28-slot array with the
 * root LinearLayout in slot 0 and hands all of them to the base constructor in its parameter
 * order. It declares no variables and writes no views, so executeBindings only clears the dirty
 * flag that invalidateAll sets.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renlaro.android.hhostore.home.widget.TagFlowLayout;

public class TagSelectBindingImpl extends AbstractTagSelectBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    static {
        // The number given to each id is the array slot where that view lands, and the casts in
        // the private constructor rely on those numbers.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.tag_title, 1);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.tag_desc, 2);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.top_container, 3);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.user_center_container, 4);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.avatar, 5);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.username, 6);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.top_tip, 7);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.user_left_container, 8);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.avatar_left, 9);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.username_left, 10);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.hello, 11);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.sex, 12);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.age, 13);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.last_step_tip, 14);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.scrollView, 15);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.sex_title, 16);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.sex_tag_flowlayout, 17);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.age_title, 18);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.age_tag_flowlayout, 19);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.next_page_container, 20);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.favorite_tag_title, 21);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.favorite_tag_flowlayout, 22);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.category_tag_title, 23);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.category_tag_flowlayout, 24);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.select_tip, 25);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.introduce_tip, 26);
        viewsWithIds.put(com.renlaro.android.hhostore.R.id.next_step, 27);
    }

    public TagSelectBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots cover the root at index 0 plus the 27 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, viewsWithIds));
    }

    private TagSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match both the view type in its slot and the base parameter in that
        // position; bindings[0], the root, sits in the twentieth position and so becomes
        // containerLayout.
        super(bindingComponent, root, 0, (TextView) bindings[13],
                (TagFlowLayout) bindings[19],
                (TextView) bindings[18],
                (ImageView) bindings[5],
                (ImageView) bindings[9],
                (TagFlowLayout) bindings[24],
                (TextView) bindings[23],
                (TagFlowLayout) bindings[22],
                (TextView) bindings[21],
                (TextView) bindings[11],
                (TextView) bindings[26],
                (TextView) bindings[14],
                (LinearLayout) bindings[20],
                (TextView) bindings[27],
                (ScrollView) bindings[15],
                (ImageView) bindings[25],
                (TextView) bindings[12],
                (TagFlowLayout) bindings[17],
                (TextView) bindings[16],
                (LinearLayout) bindings[0],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (RelativeLayout) bindings[3],
                (TextView) bindings[7],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[8],
                (TextView) bindings[6],
                (TextView) bindings[10]);

        // Clearing the root's tag here follows the same pattern as the other bindings after their
        // views are mapped.
        containerLayout.setTag(null);
        root.setTag(com.renlaro.android.hhostore.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view depends on the flag, so a pass only marks the binding as no longer pending.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 replaces the -1 start value so the first pass, requested just after,
            // clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, yet any id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

}
