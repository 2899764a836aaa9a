package fenvato;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.renlaro.android.hhostore.home.widget.CenterLayoutManager;

import app.home.feed.CategoryAdapter;
import app.handler.ActionHandler;
import app.tallara.SlsLogger;

import java.util.List;

/**
 * Handles the feeds category config result. On an error or an empty list, the category bar is
 * hidden and the plain feed loads with false.
 */
public class FeedsConfigCallback implements jg.i_2 {
    public final FenvaToFragment fragment;

    public FeedsConfigCallback(FenvaToFragment fenvaToFragment) {
        fragment=fenvaToFragment;
    }

    @Override
    public void q(Throwable throwable) {
        fragment.categoryRecyclerView.setVisibility(View.GONE);
        Log.e("FenvaToFragment","feedsConfig---onError----loadData");
        fragment.loadFeedList(false,null);
    }

    @Override
    public void r(Object result) {
        List feedCategories = (List) result;
        if ((feedCategories == null || feedCategories.isEmpty())) {
            fragment.categoryRecyclerView.setVisibility(View.GONE);
            Log.e("FenvaToFragment","feedsConfig---onNext----loadData");
            FenvaToFragment.startFeedLoad(fragment, false);
        }else if (fragment.categoryAdapter == null) {
            fragment.categoryAdapter = new CategoryAdapter(fragment.categoryRecyclerView, feedCategories);
            fragment.categoryRecyclerView.setVisibility(View.VISIBLE);
            fragment.categoryRecyclerView.setLayoutManager(new CenterLayoutManager(fragment.F(), 0, false));
            fragment.categoryRecyclerView.setAdapter(fragment.categoryAdapter);
            fragment.categoryAdapter.listener = new ActionHandler(this);
            // 默认选中第一个分类
            fragment.categoryAdapter.selectCategory(0);

            // With the category bar shown, the point view is no longer vertically centered.
            // setLayoutParams is called again so that the removed rule takes effect.
            if(fragment.pointView!=null){
                ((RelativeLayout.LayoutParams)fragment.pointView.getLayoutParams()).removeRule(RelativeLayout.CENTER_VERTICAL);
                fragment.pointView.setLayoutParams(fragment.pointView.getLayoutParams());
            }
            if(fragment.pointActivityTopView!=null){
                ((RelativeLayout.LayoutParams)fragment.pointView.getLayoutParams()).removeRule(RelativeLayout.CENTER_VERTICAL);
                fragment.pointView.setLayoutParams(fragment.pointView.getLayoutParams());
            }
            // 上报曝光
            SlsLogger.getInstance().logEvent("exposure", null, null, "link_id=feeds_category");
        }
    }

    @Override
    public void g() {

    }

    @Override
    public void i(kg.b_2 disposable) {
    }
}
