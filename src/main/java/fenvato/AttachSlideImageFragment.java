/*
 * The constructor parses the link's image list once into imageUrls. onCreateView then gives the
 * inflated ViewPager2 an adapter that reads that list live, one page per url. Each page loads its
 * url with Glide, tied to this fragment, and hands its binding the holder, whose outer field leads
 * back to the fragment.
 */
package fenvato;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.renlaro.android.hhostore.R;

import app.home.binding.FavoriteSlideBinding;
import app.home.binding.ViewPagerBinding2;
import ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The "/page/slideImage" page: pages through the images given as the link's comma-separated
 * "imageList" parameter; a click on an image leads on (handled by its binding, variable 12).
 */
public class AttachSlideImageFragment extends BaseFragment {

    public Context context;
    public final List<String> imageUrls = new ArrayList<>();
    public ViewPager2 viewPager;

    /**
     * With this constructor, imageUrls stays empty and context stays null, so the pager shows no
     * pages.
     */
    public AttachSlideImageFragment() {
    }

    public AttachSlideImageFragment(Activity activity, Uri uri) {
        super(activity, uri, 0);
        this.context = activity;
        // A null uri or a missing parameter leaves the list empty. Empty pieces are dropped, so
        // "a.jpg,,b.jpg," yields two urls: split already drops the trailing piece, and the check
        // skips the one in the middle.
        String imageListStr = uri != null ? uri.getQueryParameter("imageList") : null;
        if (!TextUtils.isEmpty(imageListStr)) {
            for (String url : imageListStr.split(",")) {
                if (!TextUtils.isEmpty(url)) {
                    imageUrls.add(url);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPagerBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.fragment_attach_slide_image, container, false);
        binding.setLifecycleOwner(this);
        // The adapter reads imageUrls on each bind rather than copying it, so the constructor must
        // fill the list before the pager lays out its pages.
        viewPager = (ViewPager2) binding.viewPager;
        viewPager.setAdapter(new SlideImageAdapter());
        return binding.getRoot();
    }

    public class SlideImageAdapter extends RecyclerView.Adapter<SlideImageViewHolder> {
        @NonNull
        @Override
        public SlideImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FavoriteSlideBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.layout_attach_slide_image, parent, false);
            return new SlideImageViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull SlideImageViewHolder holder, int position) {
            // The position indexes imageUrls directly, so getItemCount must stay equal to its
            // size. Glide.with(this fragment) cancels the request when the fragment's lifecycle
            // ends.
            Glide.with(AttachSlideImageFragment.this).load(imageUrls.get(position)).into(holder.binding.image);
            // executePendingBindings applies the new holder at once instead of on the next frame,
            // so a recycled page does not briefly show the previous holder's data.
            holder.binding.setSceneData(holder);
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return imageUrls.size();
        }
    }

    public class SlideImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lets code that holds only the holder, such as its binding, reach the fragment.
         */
        public final AttachSlideImageFragment outer = AttachSlideImageFragment.this;
        public final FavoriteSlideBinding binding;

        public SlideImageViewHolder(FavoriteSlideBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
