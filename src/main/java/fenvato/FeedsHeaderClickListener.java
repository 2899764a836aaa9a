/*
 * Click handler for the feeds container header. Type 0 opens the message centre URL and any other
 * type opens the favorite-tag page. For type 0, a visitor who is not logged in is logged as a
 * show-login event and sent to the login page instead. A logged-in user gets the message centre
 * URL passed through EnvConfig.resolveUrl, plus a startup task posted one second later. Both
 * branches create the shared logger on first use before sending events.
 */
package fenvato;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ThreadUtils;
import com.renlaro.android.hhostore.home.fragment.FeedsContainerFragment;

import java.util.HashMap;

import app.deeplink2.DeepLinkRouter;
import app.tallara.SlsLogger;
import kotlin.jvm.internal.Intrinsics;
import env.EnvConfig;
import navigation.ActivityNavigator;
import session.AuthSession;

public final class FeedsHeaderClickListener implements View.OnClickListener {
    public final int type;
    public final FeedsContainerFragment fragment;

    public FeedsHeaderClickListener(FeedsContainerFragment feedsContainerFragment, int type) {
        this.type = type;
        this.fragment = feedsContainerFragment;
    }

    @Override
    public final void onClick(View view) {
        Class<SlsLogger> cls = SlsLogger.class;
        SlsLogger companion;
        switch (this.type) {
            case 0: {
                FeedsContainerFragment containerFragment = this.fragment;
                int flag = FeedsContainerFragment.ZERO;
                Intrinsics.checkNotNullParameter(containerFragment, "this$0");
                AuthSession session = AuthSession.INSTANCE;
                // Users who are not logged in go to the login page rather than the message list.
                if (!AuthSession.isLoggedIn()) {
                    // Lazily creates the shared logger.
                    if (SlsLogger.instance == null) {
                        // The check is repeated inside the lock so that two threads cannot each
                        // create a logger.
                        synchronized (cls) {
                            if (SlsLogger.instance == null) {
                                SlsLogger.instance = new SlsLogger(null);
                            }
                        }
                    }
                    companion = SlsLogger.instance;
                    Intrinsics.checkNotNull(companion);
                    companion.sendEvent("show_login", null, null, "link_id=visitor_mode", "type=message_list");
                    ActivityNavigator.getInstance().openUrl(containerFragment.activity, DeepLinkRouter.buildStoreUri("/flutter/account/third/login", null), false);
                } else {
                    Uri uri = Uri.parse(EnvConfig.resolveUrl("https://m.store.example/message_center.html?hho_nav_bar=0"));
                    ActivityNavigator.getInstance().openUrl(containerFragment.activity, uri, false);
                    // A type 1 startup task is posted to the main handler to run 1000 ms after
                    // navigation is requested.
                    HomeStartupTask runnable = new HomeStartupTask(containerFragment, 1);
                    ThreadUtils.getMainHandler().postDelayed(runnable, 1000L);
                }
                return;
            }
            default: {
                // requireActivity throws if the fragment is detached, whereas type 0 passes the
                // activity field as it is.
                Fragment containerFragment = this.fragment;
                int flag = FeedsContainerFragment.ZERO;
                Intrinsics.checkNotNullParameter(containerFragment, "this$0");
                if (SlsLogger.instance == null) {
                    synchronized (cls) {
                        if (SlsLogger.instance == null) {
                            SlsLogger.instance = new SlsLogger(null);
                        }
                    }
                }
                companion = SlsLogger.instance;
                Intrinsics.checkNotNull(companion);
                companion.sendEvent("click", null, null, "link_id=new_pref_header", "type=6");
                HashMap<String, String> hashMap = new HashMap<>();
                // The favorite-tag page gets source 6, the same value as the event's type tag.
                hashMap.put("source", "6");
                ActivityNavigator.getInstance().openUrl(containerFragment.requireActivity(), DeepLinkRouter.buildStoreUri("/page/favoriteTag", hashMap), false);
                return;
            }
        }
    }
}
