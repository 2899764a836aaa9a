/*
 * Abstract base for bubble-item bindings; it holds the bound BubbleListItem that a subclass reads
 * in executeBindings.
 */
package app.home.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renlaro.android.hhostore.home.service.IHomeHttpService;

public abstract class BubbleBinding extends ViewDataBinding {
  public IHomeHttpService.BubbleListItem mBubbleItem;

  public BubbleBinding(Object bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
