/*
 * Base binding for the rights pager layout that keeps only the root LinearLayout as a field; the
 * constructor takes the two action images, the light image, its card container and the ViewPager2
 * but does not store them.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renlaro.android.hhostore.home.widget.AutoSelectorImageView;

public abstract class PlaceholderBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    public PlaceholderBinding(Object bindingComponent, View view, int localFieldCount, AutoSelectorImageView rightsActionNext, AutoSelectorImageView rightsActionUnable, LinearLayout container, ImageView rightsLight, CardView rightsLightContainer, ViewPager2 rightsViewPager) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
    }
}
