/*
 * RxJava observer for a feed reload. On success it appends the received items, redraws the pager,
 * jumps to the position fixed at construction and replays the page-selected callback for it. It
 * then pauses or resumes playback to match the fragment. On error it logs and only hides the
 * loading animation.
 */
package fenvato;

import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FeedsCallback implements Observer {
    public final FenvaToFragment fragment;
    public final int selectPosition;

    public FeedsCallback(FenvaToFragment fenvaToFragment, int selectPosition) {
        this.fragment = fenvaToFragment;
        this.selectPosition = selectPosition;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Log.e("FenvaToFragment", "refreshCurrentFeeds,error:" + e.getMessage());
        this.fragment.hideLoadingAnimation();
    }

    @Override
    public void onNext(Object obj) {
        List list = (List) obj;
        Log.i("FenvaToFragment", "refreshCurrentFeeds,success,selectPosition:" + this.selectPosition);
        this.fragment.hideLoadingAnimation();
        // A null or empty list still refreshes the pager and moves it to selectPosition.
        if (list != null && !list.isEmpty()) {
            FenvaToFragment.appendUniqueItems(this.fragment, list);
        }
        this.fragment.feedPagerAdapter.notifyDataSetChanged();
        // false jumps straight to the page without smooth scrolling.
        this.fragment.viewPager.setCurrentItem(this.selectPosition, false);
        ViewPager2.OnPageChangeCallback callback = this.fragment.pageChangeCallback;
        if (callback != null) {
            // Called directly with the same position, because the pager itself may not fire the
            // callback, for example when the position is unchanged.
            callback.onPageSelected(this.selectPosition);
        }
        // A paused fragment keeps every player paused; otherwise only the current page resumes.
        if (this.fragment.paused) {
            this.fragment.feedPagerAdapter.pauseAll();
        } else {
            this.fragment.feedPagerAdapter.resumeCurrent();
        }
    }

    @Override
    public void onComplete() {}

    @Override
    public void onSubscribe(Disposable disposable) {}
}
