/*
 * Binds a feed item's thumbnail into one image view, using the inherited buyFeedItem field as its
 * data. setVariable with id 9, or invalidateAll, marks dirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits, chooses the image URL by the item's business
 * type, and loads it.
 */
package app.home.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedMedia;
import com.renlaro.android.hhostore.home.dto.ExtensionBean;

import kotlin.jvm.internal.Intrinsics;
import image.ImageLoader;

public class FeedItemImageBinding extends SimpleBuyFeedItemBinding {

    // Bit 0x1: bound item changed, bit 0x2: full rebind requested.
    public long dirtyFlags = -1L;
    public final ImageView image;

    public FeedItemImageBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings gathers two views: index 0 is the root RelativeLayout and index 1 the image.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, null));
    }

    private FeedItemImageBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0);
        final RelativeLayout rl = (RelativeLayout)objects[0];
        rl.setTag(null);
        this.image = (ImageView)objects[1];
        this.image.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long onCreateView = 0;
        String content = null;
        synchronized (this) {
            onCreateView = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FenvaToFeedMedia file = null;
        final FenvaToFeedItem fenvaToFeedItem = this.buyFeedItem;
        // Either dirty bit recomputes the URL. It starts as the empty string, so a missing item,
        // extension or media still loads "".
        if ((onCreateView & 3) != 0) {
            content = "";
            if (fenvaToFeedItem != null) {
                // "WANT" items take the product image from newFoundExtension. Every other bizType,
                // including null, reads media.mainImage instead.
                if (Intrinsics.areEqual(fenvaToFeedItem.bizType, "WANT")) {
                    ExtensionBean extensionBean = fenvaToFeedItem.newFoundExtension;
                    if (extensionBean != null) {
                        content = extensionBean.getProductImageUrl();
                    }
                } else {
                    file = fenvaToFeedItem.media;
                    if (file != null) {
                        content = file.mainImage;
                        // A null mainImage becomes the empty string; on the non-null branch the
                        // check only re-asserts the value.
                        if (content != null) {
                            Intrinsics.checkNotNullExpressionValue(content, "item.media.mainImage");
                        } else {
                            content = "";
                        }
                    }
                }
            }
        }
        if ((onCreateView & 3) != 0) {
            // Width, height and the third size are given in dp (38, 38 and 4) and converted to
            // pixels before loading.
            ImageLoader.load(this.image, content, com.blankj.utilcode.util.SizeUtils.dp2px(38.0F), com.blankj.utilcode.util.SizeUtils.dp2px(38.0F), com.blankj.utilcode.util.SizeUtils.dp2px(4.0F), null);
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
        // Plain assignment drops a pending 0x1, which loses nothing because 0x2 alone already
        // reloads the image.
        synchronized (this) {
            this.dirtyFlags = 0x2;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int a, Object object) {
        boolean chatPositionChanged = true;
        if (9 == a) {
            // The setter is written out inline here. Id 9 is both the accepted variable id and the
            // property that is notified.
            this.buyFeedItem = (FenvaToFeedItem) object;
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            notifyPropertyChanged(9);
            requestRebind();
        } else {
            chatPositionChanged = false;
        }
        return chatPositionChanged;
    }
    @Override
    public boolean onFieldChange(int a, Object b, int c) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }

}
