package fenvato;

import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import jg.i_2;
import app.disposable.b_2;

public class FeedsCallback implements i_2 {
    public final FenvaToFragment fragment;
    public final int selectPosition;

    public FeedsCallback(FenvaToFragment fenvaToFragment, int selectPosition) {
        this.fragment = fenvaToFragment;
        this.selectPosition = selectPosition;
    }

    @Override
    public void q(Throwable e) {
        e.printStackTrace();
        Log.e("FenvaToFragment", "refreshCurrentFeeds,error:" + e.getMessage());
        this.fragment.hideLoadingAnimation();
    }

    @Override
    public void r(Object obj) {
        List list = (List) obj;
        Log.i("FenvaToFragment", "refreshCurrentFeeds,success,selectPosition:" + this.selectPosition);
        this.fragment.hideLoadingAnimation();
        // A null or empty result still notifies the adapter and reselects selectPosition.
        if (list != null && !list.isEmpty()) {
            FenvaToFragment.appendUniqueItems(this.fragment, list);
        }
        this.fragment.feedPagerAdapter.a.b();
        this.fragment.viewPager.c(this.selectPosition, false);
        ViewPager2.e_2 callback = this.fragment.pageChangeCallback;
        // The page-change callback is invoked directly for selectPosition when one is set.
        if (callback != null) {
            callback.c(this.selectPosition);
        }
        // After the reload, playback follows the fragment's paused flag.
        if (this.fragment.paused) {
            this.fragment.feedPagerAdapter.pausePlayback();
        } else {
            this.fragment.feedPagerAdapter.resumePlayback();
        }
    }

    @Override
    public void g() {}

    @Override
    public void i(b_2 disposable) {}
}
