/*
 * Abstract binding base for a scene product card. It holds the bound SceneProduct, its container
 * layout and the price text, and the concrete subclass implements setProduct.
 */
package app.home.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renlaro.android.hhostore.home.dto.SceneProduct;

public abstract class SceneProductBinding extends ViewDataBinding{
    public SceneProduct product;
    public final RelativeLayout container;
    public final TextView priceText;
    public SceneProductBinding(Object component, View view, int id, RelativeLayout rl, TextView price, TextView priceUnit) {
        super(component, view, id);
        container = rl;
        priceText = price;
    }

    abstract public void setProduct(SceneProduct product);

}
