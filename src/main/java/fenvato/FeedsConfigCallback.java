/*
 * Receives the feed category list and sets up the category strip of a FenvaToFragment. A failed,
 * null or empty result hides the strip and falls back to loading the plain feed. The first
 * non-empty result does more: it builds the adapter, wires selection through an ActionHandler,
 * selects the first category, drops vertical centering from both point views and logs an exposure
 * event. After that, a non-empty emission changes nothing while the fragment still holds that
 * adapter.
 */
package fenvato;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.renlaro.android.hhostore.home.widget.CenterLayoutManager;

import app.home.feed.CategoryAdapter;
import app.handler.ActionHandler;
import app.tallara.SlsLogger;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FeedsConfigCallback implements Observer {
    public final FenvaToFragment fragment;

    public FeedsConfigCallback(FenvaToFragment fenvaToFragment) {
        fragment=fenvaToFragment;
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.categoryRecyclerView.setVisibility(View.GONE);
        Log.e("FenvaToFragment","feedsConfig---onError----loadData");
        fragment.loadFeedList(false,null);
    }

    @Override
    public void onNext(Object result) {
        // The unchecked cast assumes every emitted value is a List; any other type throws
        // ClassCastException here.
        List feedCategories = (List) result;
        if ((feedCategories == null || feedCategories.isEmpty())) {
            fragment.categoryRecyclerView.setVisibility(View.GONE);
            Log.e("FenvaToFragment","feedsConfig---onNext----loadData");
            // An empty result goes through the static reloadFeeds helper with false, while onError
            // calls loadFeedList(false, null) directly.
            FenvaToFragment.reloadFeeds(fragment, false);
        }else if (fragment.categoryAdapter == null) {
            fragment.categoryAdapter = new CategoryAdapter(fragment.categoryRecyclerView, feedCategories);
            fragment.categoryRecyclerView.setVisibility(View.VISIBLE);
            // Orientation 0 is horizontal, and reverse layout is off.
            fragment.categoryRecyclerView.setLayoutManager(new CenterLayoutManager(fragment.getActivity(), 0, false));
            fragment.categoryRecyclerView.setAdapter(fragment.categoryAdapter);
            // Category selection events reach the fragment through an ActionHandler that wraps
            // this callback.
            fragment.categoryAdapter.listener = new ActionHandler(this);
            // 默认选中第一个分类
            fragment.categoryAdapter.selectCategory(0);

            if(fragment.pointView!=null){
                ((RelativeLayout.LayoutParams)fragment.pointView.getLayoutParams()).removeRule(RelativeLayout.CENTER_VERTICAL);
                fragment.pointView.setLayoutParams(fragment.pointView.getLayoutParams());
            }
            // The activity top view gets the same rule removal, again only when the view exists.
            if(fragment.pointActivityTopView!=null){
                ((RelativeLayout.LayoutParams)fragment.pointActivityTopView.getLayoutParams()).removeRule(RelativeLayout.CENTER_VERTICAL);
                fragment.pointActivityTopView.setLayoutParams(fragment.pointActivityTopView.getLayoutParams());
            }
            // 上报曝光
            SlsLogger.getInstance().logEvent("exposure", null, null, "link_id=feeds_category");
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }
}
