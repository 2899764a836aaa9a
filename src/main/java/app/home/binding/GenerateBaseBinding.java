/*
 * Base class for the generate screen binding; it passes the component, the root and the level to
 * ViewDataBinding and keeps the root LinearLayout as container.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class GenerateBaseBinding extends ViewDataBinding {
    public final LinearLayout container;

    /**
     * Of the views passed in, only layout is kept; the subclass passes the root LinearLayout
     * there.
     */
    public GenerateBaseBinding(Object component, View root, int level, TextView generateAction, TextView generateActionSkip, ImageView generateAvatar, ImageView generateAvatarTip, LinearLayout layout, ImageView generatePageUp, ImageView generateSelectedDesc, ImageView generateUnselectDesc, ConstraintLayout selectedTagLayout, Toolbar toolbar) {
        super(component, root, level);
        this.container = layout;
    }
}
