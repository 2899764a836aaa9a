/*
 * Adapter for a ViewPager2 feed that picks one of four page layouts from each item's bizType,
 * inflates it and keeps every created holder in a shared list. Every holder type created here
 * implements PlaybackControl, so binding and the pause and resume calls go through that interface
 * alone. pauseAll and resumeCurrent walk the list to pause every page or to start only the one the
 * pager is showing, and record which of the two was called last in resumed.
 */
package app.home.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.home.binding.BaseCountDownBinding;
import app.home.binding.FavoriteTagPanelBindingImpl;
import app.home.binding.FeedItemBinding3;

import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;

import fenvato.FenvaToFragment;

import java.util.ArrayList;
import java.util.List;

public class FeedPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<FenvaToFeedItem> items;
    public final FenvaToFragment fragment;
    /**
     * Holders are appended in onCreateViewHolder and are not removed by this class; pauseAll and
     * resumeCurrent iterate this list.
     */
    public final List<PlaybackControl> holders = new ArrayList<>();
    public final ViewPager2 viewPager;
    /**
     * True after resumeCurrent and false after pauseAll; this class only writes it.
     */
    public boolean resumed;

    public FeedPagerAdapter(final ViewPager2 viewPager, final List<FenvaToFeedItem> items, final FenvaToFragment fragment) {
        this.items = items;
        this.fragment = fragment;
        this.viewPager = viewPager;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // A null list or a position past the end falls back to type 0, the video page, rather than
        // failing.
        if (items != null && items.size() > position) {
            final FenvaToFeedItem item = items.get(position);
            // SETTING_PREF_V3 gives 4, H5 gives 5, NEW_USER_PAGE and PUSH give 6, and any other
            // bizType gives 0; onCreateViewHolder must use the same numbers.
            if ("SETTING_PREF_V3".equals(item.bizType)) {
                return 4;
            }
            if ("H5".equals(item.bizType)) {
                return 5;
            }
            if ("NEW_USER_PAGE".equals(item.bizType) ||
                    "PUSH".equals(item.bizType)) {
                return 6;
            }
            return 0;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (items != null && items.size() > position) {
            final FenvaToFeedItem item = items.get(position);
            // The cast holds because onCreateViewHolder only returns holders that implement
            // PlaybackControl.
            final PlaybackControl ph = (PlaybackControl) holder;
            ph.bind(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Each data-binding branch sets the fragment as lifecycle owner so bound LiveData follows
        // the fragment, and every branch registers its holder in holders before returning it.
        switch (viewType) {
            case 4: {
                final FavoriteTagPanelBindingImpl favoriteTagItem = (FavoriteTagPanelBindingImpl) DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.layout_favorite_tag_item, parent, /* attachToParent = */ false);
                favoriteTagItem.setLifecycleOwner(fragment);
                final TagController itemHolder = new TagController(viewPager, fragment, favoriteTagItem.getRoot(), favoriteTagItem);
                holders.add(itemHolder);
                return itemHolder;
            }
            case 5: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_web_page_item, parent, /* attachToParent = */ false);
                final FeedWebViewHolder itemHolder = new FeedWebViewHolder(viewPager, fragment, view);
                holders.add(itemHolder);
                return itemHolder;

            }
            case 6: {
                final BaseCountDownBinding multiFeedsPageItem = (BaseCountDownBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.layout_multi_feeds_page, parent, /* attachToParent = */ false);
                multiFeedsPageItem.setLifecycleOwner(fragment);
                multiFeedsPageItem.setFragment(fragment);
                final FeedItemHolder itemHolder = new FeedItemHolder(viewPager, fragment, multiFeedsPageItem.getRoot(), multiFeedsPageItem);
                holders.add(itemHolder);
                return itemHolder;
            }
            // Type 0 and any type not listed above get the video page layout and a
            // VideoPageHolder.
            default: {
                final FeedItemBinding3 fenvaToItem = (FeedItemBinding3) DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.layout_buy_buy_item, parent, /* attachToParent = */ false);
                fenvaToItem.setLifecycleOwner(fragment);
                fenvaToItem.setFragment(fragment);
                final VideoPageHolder itemHolder = new VideoPageHolder(fragment, viewPager, fenvaToItem.getRoot(), fenvaToItem);
                holders.add(itemHolder);
                return itemHolder;
            }
        }
    }

    public void pauseAll() {
        resumed = false;
        for (final PlaybackControl ph : holders) {
            ph.pause();
        }
    }

    /**
     * Only the holder whose adapter position equals the pager's current item is started; the other
     * holders are not paused here.
     */
    public void resumeCurrent() {
        resumed = true;
        for (final PlaybackControl ph : holders) {
            // getBindingAdapterPosition returns NO_POSITION (-1) for a holder not bound to this
            // adapter, which does not match a valid pager index.
            if (((RecyclerView.ViewHolder) ph).getBindingAdapterPosition() == viewPager.getCurrentItem()) {
                ph.start();
            }
        }
    }
}
