/*
 * Binds a layout that has no observable expressions. The constructor maps the root view, clears
 * its tag, stores itself under the data-binding tag and requests a rebind. executeBindings only
 * clears the dirty flags, so a rebind changes no views. setVariable stores two of the accepted
 * variables in the inherited viewModel and handler slots and tells the framework which variable
 * ids it accepts.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.renlaro.android.hhostore.R;

public class TagBinding extends BaseBinding {

    public long dirtyFlags = -1L;

    public TagBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        Object[] objects = mapBindings(component, view, 1, null, null);
        ((View) objects[0]).setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks bindings as pending, so hasPendingBindings returns true
            // until executeBindings resets the flags to zero.
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int index, Object value) {
        boolean variableSet = true;
        if (14 == index) {
            this.viewModel = value;
        } else if (23 == index) {
            ((Integer) value).intValue();
        } else if (13 == index) {
            handler = value;
        } else if (15 == index) {
            ((Integer) value).intValue();
        } else {
            // Returning false for an unknown id tells the binding framework this layout has no
            // such variable.
            variableSet = false;
        }
        return variableSet;
    }
}
