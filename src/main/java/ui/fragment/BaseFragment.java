/*
 * Base page fragment that tracks whether a page is shown, paused and visible to the user, and
 * reports those changes to page-event, screen-view and page-view logging. The host drives it
 * through the PageHost calls. show and pause toggle the paused flag and fire the onPageShown and
 * onPageHidden hooks. setUserVisible applies the status-bar style, hides the keyboard and logs a
 * page view once. Subclasses change behavior by overriding the empty hooks and the default
 * methods, and other components receive activity results by registering listeners.
 */
package ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.renlaro.android.hhostore.MainActivity;
import com.renlaro.android.hhostore.R;
import com.renlaro.android.hhostore.home.fragment.FeedsContainerFragment;

import analytics.Analytics;
import app.pageview.PageEventTracker;
import app.tallara.SlsLogger;

import java.util.HashSet;
import java.util.Set;

public class BaseFragment extends Fragment implements PageHost {

    /**
     * Starts true so that the first show() call passes its guard and starts tracking.
     */
    public boolean paused = true;

    public boolean userVisible = false;

    public boolean started = false;

    public boolean lightStatusBar = true;

    /**
     * Set the first time the page becomes visible and never cleared here, so event_page_view is
     * sent at most once per instance.
     */
    public boolean pageViewed = false;

    public Uri uri;
    /**
     * A HashSet, so adding the same listener twice registers it once, and callbacks run in no
     * fixed order.
     */
    public final Set<ActivityResultListener> resultListeners = new HashSet<>();

    public String getPageName() {
        return this.getClass().getName();
    }

    @Override
    public String getPageUrl() {
        return getUriString();
    }

    public Activity activity;

    public Activity getHostActivity() {
        return activity;
    }

    public String getUriString() {
        return uri != null ? uri.toString() : "";
    }

    public BaseFragment() {
    }


    /**
     * pageType is passed to Fragment's layout-id constructor. Creation is tracked at once, with an
     * empty URL when uri is null.
     */
    public BaseFragment(Activity activity, Uri uri, int pageType) {
        super(pageType);
        this.activity = activity;
        this.uri = uri;
        PageEventTracker.trackCreate(getUriString());
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    public final void applyLightStatusBar() {
        if (activity != null) {
            setLightStatusBarIfAvailable(activity, lightStatusBar);
        }
    }

    /**
     * Below Android M nothing changes. Otherwise only the light-status-bar bit is set or cleared,
     * and the decor view's other system UI flags are kept.
     */
    private static void setLightStatusBarIfAvailable(@NonNull Activity activity, boolean lightBar) {
        final Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final View decor = window.getDecorView();
            int sysUiFlags = decor.getSystemUiVisibility();
            if (lightBar) {
                sysUiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                sysUiFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(sysUiFlags);
        }
    }

    /**
     * The style is always stored but is applied now only while the page is visible; a hidden page
     * picks it up the next time setUserVisible(true) runs.
     */
    public void setLightStatusBar(boolean light) {
        lightStatusBar = light;
        if (userVisible) {
            applyLightStatusBar();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ActivityResultListener listener : resultListeners) {
            listener.onResult(requestCode, resultCode, data);
        }
    }

    public boolean isFinished() {
        return !isAdded();
    }


    /**
     * Calls made while the page is already showing do nothing. The screen view is logged 500 ms
     * later, and only if the page is still not paused and has a uri at that time, so a page paused
     * within that window logs none. Feeds containers skip this logging.
     */
    @Override
    public void show() {
        if (paused) {
            paused = false;
            PageEventTracker.recordStart(getUriString(), false);
            if (!isFeedsContainer()) {
                ThreadUtils.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!paused && uri != null) {
                            Analytics analytics = Analytics.getInstance();
                            Bundle bundle = new Bundle();
                            bundle.putString("screen_name", uri.getPath());
                            // Firebase receives a copy of the bundle, and the original is
                            // converted to event params for SlsLogger.
                            FirebaseAnalytics.getInstance(Utils.getApp()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, new Bundle(bundle));
                            SlsLogger.getInstance().trackEvent("screen_view", null, null, null, null, analytics.toEventParams(bundle));
                        }
                    }
                }, 500);
            }
            onPageShown();
        }
    }

    public void onPageShown() {

    }

    public void onPageHidden() {

    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void onStart() {
        started = true;
        PageEventTracker.trackAliveEnd(getUriString(), false);
        super.onStart();
    }

    @Override
    public void setNavigationVisible(boolean visible) {
        // Only a MainActivity host acts on this; any other activity ignores the call.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).removePage(this, visible);
        }
    }

    /**
     * Mirrors show(): it acts only when the page is not already paused, ending the alive period
     * and firing onPageHidden.
     */
    public void pause() {
        if (!paused) {
            paused = true;
            PageEventTracker.trackAliveEnd(getUriString(), false);
            onPageHidden();
        }
    }

    public void addResultListener(ActivityResultListener listener) {
        resultListeners.add(listener);
    }

    @Override
    public void setUserVisible(boolean visible) {
        // Returning early on an unchanged value stops repeated calls from reapplying the status
        // bar or hiding the keyboard again. Becoming invisible only clears the flag.
        if (userVisible == visible) {
            return;
        }
        userVisible = visible;
        if (visible) {
            applyLightStatusBar();
            if (activity != null) {
                KeyboardUtils.hideSoftInput(activity);
            }
            if (!pageViewed) {
                pageViewed = true;
                if (!shouldSkipPageView()) {
                    String pageName = getPageName();
                    if (!TextUtils.isEmpty(pageName)) {
                        SlsLogger.getInstance().sendEvent("event_page_view", pageName, null);
                    }
                }
            }
        }
    }

    @Override
    public void showNavigation() {
        setNavigationVisible(true);
    }

    @Override
    public int getEnterAnim() {
        return R.anim.slide_right_in;
    }

    @Override
    public int getExitAnim() {
        return R.anim.slide_right_out;
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
    }

    @Override
    public boolean handleBackPress(boolean clickUp) {
        return false;
    }

    public boolean interceptPageEvent(String eventName) {
        return false;
    }

    public boolean isFeedsContainer() {
        return this instanceof FeedsContainerFragment;
    }

    public boolean shouldSkipPageView() {
        return false;
    }
}
