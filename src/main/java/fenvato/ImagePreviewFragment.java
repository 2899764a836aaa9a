/*
 * Full-screen image viewer that shows imageUrls in a ViewPager driven by ImagePagerAdapter, opened
 * at startIndex. The fragment owns the list, the layout and the pool of reusable image views; the
 * adapter reads and writes them directly. The close button calls setNavigationVisible(true).
 */
package fenvato;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.home.ui.ScaleImageView;
import com.renlaro.android.hhostore.R;
import ui.fragment.BaseFragment;

import java.util.LinkedList;
import java.util.List;

/**
 * 查看大图
 */
public class ImagePreviewFragment extends BaseFragment {

    /**
     * Leaves imageUrls null; the list and start index come from the four-argument constructor.
     */
    public ImagePreviewFragment() {
    }

    public ImagePreviewFragment(Activity activity, Uri uri, List<String> images, int index) {
        super(activity, uri, 0);
        this.imageUrls = images;
        this.startIndex = index;
    }

    public View rootView = null;
    public ViewPager viewPager = null;
    public List<String> imageUrls = null;
    /**
     * Pool of removed page views shared with ImagePagerAdapter, which adds on destroyItem and
     * takes from the head on instantiateItem.
     */
    public final LinkedList<ScaleImageView> recycledViews = new LinkedList<>();
    public int startIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an activity nothing is built, so rootView stays null and onCreateView returns
        // null.
        if (this.activity == null) return ;
        this.rootView = View.inflate(this.activity, R.layout.fragment_scale_image, null);
        this.rootView.findViewById(R.id.scale_image_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePreviewFragment.this.setNavigationVisible(true);
            }
        });
        this.viewPager = this.rootView.findViewById(R.id.view_pager);
        this.viewPager.setAdapter(new ImagePagerAdapter(this));
        // imageUrls must be non-null here; an out-of-range startIndex leaves the pager on the
        // first page.
        if (this.startIndex < this.imageUrls.size()) {
            viewPager.setCurrentItem(this.startIndex, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.rootView;
    }
}
