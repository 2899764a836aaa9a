/*
 * Abstract data-binding holder for a layout with several cells, a picture, a toolbar and a text
 * view. Its constructor forwards the binding component, root and local field count to
 * ViewDataBinding and stores only the main cell as a field.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.renlaro.android.hhostore.widget.NormalCell;

public abstract class CellListBinding extends ViewDataBinding {
    public final NormalCell mainCell;

    public CellListBinding(Object object, View view, int n, NormalCell likeCell,
                           NormalCell commentCell, NormalCell collectCell, NormalCell shareCell,
                           NormalCell chargingCell, NormalCell mainCell, ImageView picture, Toolbar toolbar,
                           TextView textView) {
        super(object, view, n);
        this.mainCell = mainCell;
    }
}
