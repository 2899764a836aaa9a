/*
 * Binds a SceneProduct onto a card made of an image, a badge and a price label. setProduct and
 * invalidateAll set dirty bits and request a rebind. executeBindings takes and clears the bits
 * under the instance lock, reads the URL and price, and writes the image, the badge visibility and
 * the price text. The static sViewsWithIds table gives mapBindings the price-unit view's id.
 */
package app.home.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.SceneProduct;

import androidx.databinding.adapters.TextViewBindingAdapter;
import image.ImageLoader;
import androidx.appcompat.content.res.AppCompatResources;

public class SceneProductBindingImpl extends SceneProductBinding {

    // Bit 0x1: bound product changed, bit 0x2: full rebind requested.
    public long dirtyFlags = -1L;
    public final ImageView image;
    public final ImageView badge;
    public SceneProductBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings gathers five views: 0 is the root, 1 the image, 2 the badge, 3 the price
        // text and 4 the price unit. Index 0 also serves as the container, and index 4 is only
        // handed to the base constructor.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private SceneProductBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (RelativeLayout)objects[0], (TextView)objects[3], (TextView)objects[4]);
        final RelativeLayout rl = (RelativeLayout)objects[0];
        rl.setTag(null);
        this.image = (ImageView)objects[1];
        this.image.setTag(null);
        this.badge = (ImageView)objects[2];
        this.badge.setTag(null);
        // priceText is the inherited field, already set by the base constructor before this line
        // runs.
        priceText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.price_unit is mapped to slot 4 of the objects array.
        sViewsWithIds.put(R.id.price_unit, 4);
    }

    @Override
    public void setProduct(SceneProduct product) {
        this.product = product;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String url = null;
        int badgeVisibility = 0;
        long price = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SceneProduct product = this.product;
        String priceText = null;
        if ((dirtyFlags & 0x3) != 0) {
            if (product != null) {
                url = product.getImageUrl();
                // With no product bound, price stays 0 and url stays null, so the label reads "0".
                price = product.getPrice();
            }
            priceText = String.valueOf(price);
            // A negative price hides the badge (8 is View.GONE); zero or more shows it. For
            // example, price -5 gives the text "-5" with the badge hidden, and price 0 gives "0"
            // with the badge visible.
            boolean priceNegative = price < 0;
            if ((dirtyFlags & 0x3) != 0) {
                // Bits 0x4 and 0x8 only note the branch taken and are not tested later.
                dirtyFlags |= priceNegative ? 0x8 : 0x4;
            }
            badgeVisibility = priceNegative ? 8 : 0;
        }
        if ((dirtyFlags & 0x3) != 0) {
            // The image is loaded at 62dp square, and R.drawable.icon_default is fetched from the
            // image view's own context and passed along.
            ImageLoader.load(this.image, url, com.blankj.utilcode.util.SizeUtils.dp2px(62.0F), com.blankj.utilcode.util.SizeUtils.dp2px(62.0F), 0, AppCompatResources.getDrawable(this.image.getContext(), R.drawable.icon_default));
            this.badge.setVisibility(badgeVisibility);
            // The local priceText string shadows the inherited TextView field; this.priceText
            // still names the view.
            TextViewBindingAdapter.setText(this.priceText, priceText);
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
            this.dirtyFlags = 0x2;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int a, Object object) {
        boolean chatPositionChanged = true;
        // Id 11 is the product variable; any other id returns false and changes nothing.
        if (11 == a) {
            this.setProduct((SceneProduct)object);
        } else {
            chatPositionChanged = false;
        }
        return chatPositionChanged;
    }
    @Override
    public boolean onFieldChange(int a, Object b, int c) {
        return false;
    }

}
