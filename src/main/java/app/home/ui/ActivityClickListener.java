/*
 * Handles taps on an activity banner view. Index 0 hides the banner and stores today's date under
 * a key per activity type. Any other index opens the activity page, or opens login first when no
 * user is signed in. Both paths read the activity type and URL from the view's config. Both send
 * events through the SlsLogger singleton, which is created on first use.
 */
package app.home.ui;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import app.deeplink2.DeepLinkRouter;
import app.tallara.SlsLogger;
import navigation.ActivityNavigator;
import session.AuthSession;

import com.renlaro.android.hhostore.home.widget.ActivityView;

import java.util.Calendar;
import java.util.TimeZone;

public final class ActivityClickListener implements View.OnClickListener {
    public final ActivityView view;
    public final int index;

    /**
     * index picks what onClick does: 0 is the hide action, and every other value is the entrance
     * action.
     */
    public ActivityClickListener(ActivityView view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        switch (index) {
            case 0:{
                // The key joins the view's prefix and the activity type, so each activity type
                // keeps its own stored date.
                String storageKey = view.hidePrefix + view.config.getActivityType();
                // The date is taken in the Asia/Tokyo zone rather than the device zone, so the
                // stored day changes at Tokyo midnight.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based
                // and nothing is padded, so the fifth of March is written as the year followed by
                // -2-5. Any code reading this key must build the same string to match.
                String todayDate = calendar.get(1) + "-" + calendar.get(2) + "-" + calendar.get(5);
                com.blankj.utilcode.util.SPUtils.getInstance().put(storageKey, todayDate);
                view.setVisibility(View.GONE);
                // Double-checked creation: the inner check under the class lock stops two threads
                // from both building the logger.
                if (SlsLogger.instance == null) {
                    synchronized (SlsLogger.class) {
                        if (SlsLogger.instance == null) {
                            SlsLogger.instance = new SlsLogger(null);
                        }
                    }
                }
                SlsLogger logger = SlsLogger.instance;
                logger.sendEvent("activity",
                        view.config.getActivityType(),
                        "click_hide");
            }break;
            default:{
                // If findActivity returns null for this context, the click does nothing.
                Activity fontCurrentActivity = view.findActivity(view.getContext());
                if (fontCurrentActivity != null) {
                    // 没有登录，先跳转登录
                    if (!AuthSession.isLoggedIn()) {
                        // 访客登录埋点
                        if (SlsLogger.instance == null) {
                            synchronized (SlsLogger.class) {
                                if (SlsLogger.instance == null) {
                                    SlsLogger.instance = new SlsLogger(null);
                                }
                            }
                        }
                        SlsLogger logger = SlsLogger.instance;
                        logger.sendEvent(
                                "show_login",
                                null,
                                null,
                                "link_id=visitor_mode",
                                "type=point_activity");
                        ActivityNavigator.getInstance().openUrl(fontCurrentActivity, DeepLinkRouter
                                .buildHhoStoreUri("/flutter/account/third/login", null), false);
                    } else {
                        // 跳转到活动详情页
                        String it2 = view.config.getActivityUrl();
                        boolean flag;
                        // A null URL and an empty URL are treated alike: no event is sent and
                        // nothing opens.
                        if (it2 == null || it2.length() == 0) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                        if (!flag) {
                            if (SlsLogger.instance == null) {
                                synchronized (SlsLogger.class) {
                                    if (SlsLogger.instance == null) {
                                        SlsLogger.instance = new SlsLogger(null);
                                    }
                                }
                            }
                            SlsLogger logger = SlsLogger.instance;
                            logger.sendEventWithSteps(
                                    "activity",
                                    view.config.getActivityType(),
                                    "click_entrance",
                                    view.config.getActivityUrl(),
                                    null);
                            // Navigates to the same config URL that was just logged, parsed into a
                            // Uri.
                            ActivityNavigator.getInstance().openUrl(fontCurrentActivity,
                                    Uri.parse(view.config.getActivityUrl()), false);
                        }
                    }
                }
            }break;
        }

    }
}
