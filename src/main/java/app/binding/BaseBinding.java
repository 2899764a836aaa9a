/*
 * Abstract data-binding base that gives every binding subclass a public viewModel slot and handler
 * slot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class BaseBinding extends ViewDataBinding {
    public Object viewModel;
    public Object handler;

    public BaseBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
