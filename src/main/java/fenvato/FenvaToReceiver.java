/*
 * Broadcast receiver bound to the video feed fragment that turns app-wide actions into fragment
 * state changes. Every action is logged first, and unknown actions do nothing more. A feed refresh
 * request flags the fragment and resets its current index LiveData to -1. A script-driven refresh
 * reloads around an item id and channel, and a login success stores the current index before the
 * reset. A point activity success fetches point info with both flags true, and a page-finish event
 * for the login page may show the point progress tip to a visitor again.
 */
package fenvato;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.renlaro.android.hhostore.home.widget.PointProcessTipView;

import org.json.JSONObject;

import app.points.TieredPointManager;
import session.AuthSession;
import v7.IconResolver;

public class FenvaToReceiver extends BroadcastReceiver {
    public final FenvaToFragment fragment;

    public FenvaToReceiver(FenvaToFragment fenvaToFragment) {
        super();
        this.fragment = fenvaToFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        StringBuilder sb = new StringBuilder();
        sb.append("intent.getAction():");
        sb.append(intent.getAction());
        Log.i("FenvaToFragment", sb.toString());
        if ("refresh_feeds".equals(intent.getAction())) {
            this.fragment.needsRefresh = true;
            // needsRefresh is set first, because LiveData.setValue notifies active observers at
            // once and they should already see the flag.
            this.fragment.currentIndexLiveData.setValue(Integer.valueOf(-1));
            return;
        }
        if ("refresh_feeds_by_jsapi".equals(intent.getAction())) {
            String stringExtra = intent.getStringExtra("itemId");
            String stringExtra2 = intent.getStringExtra("channel");
            FenvaToFragment fenvaToFragment = this.fragment;
            // getStringExtra returns null for a missing extra; both values go on unchecked,
            // together with the pager's current item and the fixed source "feed3".
            fenvaToFragment.reloadAfterDetail(stringExtra, fenvaToFragment.viewPager.getCurrentItem(), "feed3", stringExtra2);
            return;
        }
        if ("login_success".equals(intent.getAction())) {
            FenvaToFragment fenvaToFragment2 = this.fragment;
            // A registration also marks the fragment as created and resets the tiered point
            // progress.
            if (intent.getBooleanExtra("isRegister", false)) {
                fenvaToFragment2.created = true;
                TieredPointManager.INSTANCE.reset();
            }
            // The position is captured before the index is reset to -1 below, so it survives the
            // reset.
            fenvaToFragment2.refreshPosition = IconResolver.getIntValue(fenvaToFragment2.currentIndexLiveData);
            fenvaToFragment2.needRefreshCurrentFeeds = true;
            fenvaToFragment2.currentIndexLiveData.setValue(Integer.valueOf(-1));
        }
        // The login branch has no return, so it reaches this check as well; the check cannot match
        // because the action differs.
        if ("today_point_activity_success".equals(intent.getAction())) {
            FenvaToFragment fenvaToFragment3 = this.fragment;
            int flag = FenvaToFragment.DEFAULT_FLAG;
            // Both flags are true here, unlike the fetches posted by DelayedRefresh and
            // DeferredAction.
            fenvaToFragment3.fetchPointInfo(true, true, null);
            return;
        }
        if ("js_on_page_finish_event".equals(intent.getAction())) {
            String stringExtra3 = intent.getStringExtra("data");
            // Null or empty data ends handling without parsing.
            if (TextUtils.isEmpty(stringExtra3)) {
                return;
            }
            try {
                // Invalid JSON or a missing url key throws, and the exception is caught below and
                // logged with the raw data.
                if (new JSONObject(stringExtra3).getString("url").contains("/flutter/account/third/login")) {
                    PointProcessTipView pointProcessTipView = this.fragment.pointProcessTipView;
                    // The tip is shown again only when it exists, was dismissed, and the user is
                    // still not logged in.
                    if (pointProcessTipView != null && pointProcessTipView.tipDismissed) {
                        AuthSession session = AuthSession.INSTANCE;
                        if (!AuthSession.isLoggedIn()) {
                            this.fragment.pointView.showCurrentPointProcess();
                            PointProcessTipView pointProcessTipView2 = this.fragment.pointProcessTipView;
                            TieredPointManager tieredPointManager = TieredPointManager.INSTANCE;
                            // Passes the manager's remaining feed count and current gain point to
                            // the tip.
                            pointProcessTipView2.showNextProcessTip(tieredPointManager.remainingFeeds(), tieredPointManager.currentGainPoint());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                StringBuilder sb2 = new StringBuilder();
                sb2.append("action:");
                sb2.append(intent.getAction());
                sb2.append(",data:");
                sb2.append(stringExtra3);
                sb2.append(",error:");
                sb2.append(e.getMessage());
                Log.e("FenvaToFragment", sb2.toString());
            }
        }
    }
}
