/*
 * Supplies ViewPager pages for ImagePreviewFragment from its imageUrls, one zoomable
 * ScaleImageView per url. Removed pages go into the host's recycledViews queue, and
 * instantiateItem reuses them after resetting their zoom state. setPrimaryItem keeps a
 * "current/total" counter in the host's layout up to date.
 */
package fenvato;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renlaro.android.hhostore.R;

import app.home.ui.ScaleImageView;
import com.bumptech.glide.request.RequestOptions;
import androidx.viewpager.widget.PagerAdapter;

public class ImagePagerAdapter extends PagerAdapter {
    public final ImagePreviewFragment host;
    public ImagePagerAdapter(ImagePreviewFragment fragment) {
        this.host = fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages.
        if (this.host.imageUrls == null || this.host.imageUrls.size() == 0) return 0;
        return this.host.imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity is the whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ScaleImageView imageView;
        // A reused view still carries the previous image's zoom and drag state; every field is
        // reset so the new image starts unscaled and fitted.
        if (this.host.recycledViews.size() > 0) {
            imageView = this.host.recycledViews.remove();
            imageView.matrix.reset();
            imageView.resetScale();
            imageView.mode = 0;
            imageView.startPoint.set(0, 0);
            imageView.midPoint.set(0, 0);
            imageView.oldDistance = 0.0f;
            imageView.fitImage();
            imageView.invalidate();
        } else {
            imageView = new ScaleImageView(this.host.requireContext());
        }
        final String url = this.host.imageUrls.get(position);
        // Glide is bound to the host fragment and shows the loading logo until the image arrives.
        Glide.with(this.host).load(url).apply(new RequestOptions().placeholder(R.drawable.home_loading_logo)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ScaleImageView imageView = (ScaleImageView) object;
        container.removeView(imageView);
        // The view goes back to the pool, where the next instantiateItem takes it from the head of
        // the queue.
        this.host.recycledViews.add(imageView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The counter is one-based, for example position 2 of 5 images shows "3/5"; a position
        // past the list leaves the text unchanged.
        if (this.host.imageUrls != null && this.host.imageUrls.size() > position) {
            TextView textView = host.rootView.findViewById(R.id.scale_image_textview);
            textView.setText((position + 1) + "/" + this.host.imageUrls.size());
        }
    }
}
