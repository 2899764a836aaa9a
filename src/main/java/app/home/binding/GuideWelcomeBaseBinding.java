/*
 * Base class for the guide welcome binding; it keeps one LinearLayout, taken from the guideLayout
 * argument, as container.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class GuideWelcomeBaseBinding extends ViewDataBinding {
    public final LinearLayout container;

    /**
     * The container field is filled from guideLayout, not from the parameter named container.
     */
    public GuideWelcomeBaseBinding(Object component, View root, int level, LinearLayout container, ImageView arrowDown, LinearLayout guideLayout, ImageView imageView, ImageView imageView2, TextView textView, ImageView imageView3) {
        super(component, root, level);
        this.container = guideLayout;
    }
}
