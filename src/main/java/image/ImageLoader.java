package image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads a remote image into an ImageView at the given pixel size; the placeholder also stands in
 * on error.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(ImageView view, String url, int width, int height, Drawable placeholder) {
        load(view, url, width, height, 0, placeholder);
    }

    /** A radius above 0 crops to the view and rounds the corners by that many pixels. */
    public static void load(ImageView view, String url, int width, int height, int radius, Drawable placeholder) {
        RequestBuilder<Drawable> builder = Glide.with(view).load(url)
                .override(width, height)
                .placeholder(placeholder)
                .error(placeholder);
        if (radius > 0) {
            builder = builder.transform(new CenterCrop(), new RoundedCorners(radius));
        }
        builder.into(view);
    }
}
