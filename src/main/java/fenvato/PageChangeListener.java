/*
 * Reacts to each page selection in the feed ViewPager2 of a FenvaToFragment. It remembers the
 * position per category, refreshes the point and business-type views, and starts paging loads near
 * the list edges. It also counts pages seen by guests to open the login screen, and reports an
 * exposure for the selected item, holding the report in the fragment's task queue while the queue
 * defers. currentIndexLiveData is read before and written after the other steps, so during this
 * call it still holds the previously selected position.
 */
package fenvato;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.feeds.FeedsRepository;
import app.points.TieredPointManager;
import com.renlaro.android.commonbase.util.EmptyObserver;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import navigation.ActivityNavigator;
import app.deeplink2.DeepLinkRouter;
import session.AuthSession;
import tasks.DeferredTaskQueue;
import app.tallara.SlsLogger;

import java.util.HashMap;
import java.util.List;

/**
 * 信息流每一页切换监听事件
 */
public class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final FenvaToFragment fragment;
    public PageChangeListener(FenvaToFragment c){
        fragment=c;
    }

    @Override
    public void onPageSelected(int pagePosition) {
        /*分类切换记忆*/
        if (!TextUtils.isEmpty(fragment.categoryCode) &&pagePosition>-1) {
            ((HashMap) FeedsRepository.categoryPositions).put(fragment.categoryCode, pagePosition);
        }

        // isDetailEntered becomes true only on a move to a higher position, such as from 2 to 3.
        // Moving back or reselecting gives false, and with no previous value the field keeps what
        // it had.
        if (fragment.currentIndexLiveData.getValue()!=null) {
            fragment.isDetailEntered=pagePosition>  fragment.currentIndexLiveData.getValue();
        }
        //切换页面时，关闭静音引导提示
        if (fragment.muteFirstGuideView!=null&&fragment.muteFirstGuideView.getVisibility()==View.VISIBLE){
            fragment.muteFirstGuideView.setVisibility(View.GONE);
        }
        Log.d("FenvaToFragment","onPageSelected,position="+pagePosition +"，mDataList.size()="+fragment.feedItems.size());
        fragment.updatePointViews();
        // isLoading keeps a second load from starting while one is in flight.
        if (!fragment.isLoading && fragment.feedItems != null) {
            // 接近列表两端时，触发加载更多
            if (pagePosition >= fragment.feedItems.size()-5) {
                if(!fragment.isFocusedMode()) {
                    Log.e("FenvaToFragment","onPageSelected----loadData");
                    fragment.loadFeedList(true,null);
                }else if(fragment.remainingItemKeys!=null&&!fragment.remainingItemKeys.isEmpty()){

                    fragment.loadCategoryFeeds(false,pagePosition);
                }
            }else if(pagePosition<=2&&fragment.isFocusedMode()){
                if(fragment.loadedItemKeys!=null&&!fragment.loadedItemKeys.isEmpty())
                    fragment.loadCategoryFeeds(true,pagePosition);
            }
        }

        // 游客模式下，设置需要登录查看更多
        if (fragment.feedItems != null && !fragment.feedItems.isEmpty()) {
            // get(pagePosition) requires the selected position to lie within feedItems.
            FenvaToFeedItem currentItem = fragment.feedItems.get(pagePosition);
            // Counting runs only for guests and only while the tiered point manager is not
            // running.
            if (!AuthSession.isLoggedIn()&&!TieredPointManager.INSTANCE.isRunning()){
                // Each page a guest views adds its item id. With visitorLoginThresholds of [5, 10],
                // the sixth id opens login, the count restarts, and the next prompt needs more
                // than 10. Once pageIndex passes the last threshold, no prompt opens.
                fragment.visitorViewedIds.add(currentItem.itemId);
                if (fragment.visitorLoginThresholds != null && fragment.pageIndex < fragment.visitorLoginThresholds.size()) {
                    if (fragment.visitorViewedIds.size() > fragment.visitorLoginThresholds.get(fragment.pageIndex)) {
                        fragment.pageIndex ++;
                        // Creates the shared logger lazily with double-checked locking before the
                        // prompt is logged.
                        if (SlsLogger.instance == null) {
                            synchronized (SlsLogger.class) {
                                if (SlsLogger.instance == null) {
                                    SlsLogger.instance = new SlsLogger(null);
                                }
                            }
                        }
                        SlsLogger logger = SlsLogger.instance;
                        logger.logEvent("show_login", null, null, "link_id=visitor_mode", "type=watch_feeds");
                        // Login opens through the account login deep link before the id list is
                        // cleared.
                        ActivityNavigator.getInstance().open(fragment.activity, DeepLinkRouter.build("/flutter/account/third/login", null),false);
                        fragment.visitorViewedIds.clear();
                    }
                }
            }
            // The business-type views are updated for every selection that has items, whether or
            // not the user is a guest.
            fragment.updateBizTypeViews(currentItem.bizType);
        }

        if (fragment.feedItems != null && !fragment.feedItems.isEmpty()) {
            final FenvaToFeedItem feedItem = fragment.feedItems.get(pagePosition);
            if (feedItem != null) {
                // 上报曝光
                Runnable reportTask = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The exposure response is discarded into an EmptyObserver. The
                            // surrounding catch stops a synchronous exception in either report
                            // from escaping page selection.
                            FeedsRepository.reportExposure(feedItem, 1).subscribe(new EmptyObserver());

                            Bundle params = new Bundle();
                            params.putString("fb_content_type", feedItem.category);
                            params.putString("fb_content_id", feedItem.itemId);
                            params.putString("fb_currency", "JPY");
                            // Logs a content-view app event with the item's category, id and
                            // price, in JPY.
                            com.facebook.appevents.AppEventsLogger.newLogger(com.blankj.utilcode.util.Utils.getApp()).logEvent("fb_mobile_content_view", feedItem.price, params);

                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                };
                // 队列处于延迟状态时先缓存，否则立即执行
                DeferredTaskQueue taskQueue = fragment.taskQueue;
                if (taskQueue.deferring) {
                    ((List) taskQueue.pendingTasks).add(reportTask);
                } else {
                    reportTask.run();
                }
            }
            // The position is stored only when items exist, so an empty list leaves the last index
            // untouched.
            fragment.currentIndexLiveData.setValue(pagePosition);
        }
    }
}
