/*
 * Hosts a web page and wires it to a MethodChannelBridge. onCreate registers named API plugins, an
 * app-status listener, a local-broadcast receiver and LiveData observers, all of which push events
 * to the page through bridge.methodChannel. show and pause flip the paused flag and send
 * onPageResume or onPagePause only on a real change. onDestroy unregisters the listeners,
 * broadcasts js_on_page_finish_event with the url, and marks the fragment finished. Activity
 * results fan out to every registered listener.
 */
package webbridge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.renlaro.android.hhostore.MainActivity;
import com.renlaro.android.hhostore.home.jsapi.HomeApi;
import com.renlaro.android.hhostore.webview.jsapi.AttributionApi;
import com.renlaro.android.hhostore.webview.jsapi.BasicsApi;
import com.renlaro.android.hhostore.webview.jsapi.ConfigApi;
import com.renlaro.android.hhostore.webview.jsapi.FacebookApi;
import com.renlaro.android.hhostore.webview.jsapi.ForwardingApi;
import com.renlaro.android.hhostore.webview.jsapi.LineApi;
import com.renlaro.android.hhostore.webview.jsapi.LoggerApi;
import com.renlaro.android.hhostore.webview.jsapi.LoginApi;
import com.renlaro.android.hhostore.webview.jsapi.MediaApi;
import com.renlaro.android.hhostore.webview.jsapi.MonitorApi;
import com.renlaro.android.hhostore.webview.jsapi.PreloadApi;
import com.renlaro.android.hhostore.webview.jsapi.RemoteApi;
import com.renlaro.android.hhostore.webview.jsapi.RequestApi;
import com.renlaro.android.hhostore.webview.jsapi.RoutingApi;
import com.renlaro.android.hhostore.webview.jsapi.SettingApi;
import com.renlaro.android.hhostore.webview.jsapi.TiktokApi;
import com.renlaro.android.hhostore.webview.jsapi.TwitterApi;
import com.renlaro.android.hhostore.webview.jsapi.UiApi;

import app.feedback.SoundSettings;
import app.pageview.PageEventTracker;
import bridge.MethodChannelBridge;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import ui.fragment.PageHost;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

import basefragment.FlutterFragmentBase;

public class WebViewFragment extends FlutterFragmentBase implements PageHost {
    /**
     * Being a HashSet, a listener added twice is kept once, and call order in onActivityResult is
     * not defined.
     */
    public final Set<ActivityResultListener> listeners = new HashSet();
    /**
     * Starts true so that the first show() sends onPageResume.
     */
    public boolean paused = true;
    /**
     * This is the value isUserVisible returns and setUserVisible assigns; it starts false.
     */
    public boolean hidden = false;
    /**
     * Becomes true at the end of onDestroy and is reported by isFinished.
     */
    public boolean finished = false;
    /**
     * Read by UiApi in onCreate and sent in the finish broadcast from onDestroy; it is null unless
     * assigned before those calls.
     */
    public String url;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass runs first, then each listener receives the same request code, result
        // code and Intent.
        super.onActivityResult(requestCode, resultCode, data);
        Iterator itr = this.listeners.iterator();

        while (itr.hasNext()) {
            ActivityResultListener l = (ActivityResultListener) itr.next();
            l.onResult(requestCode, resultCode, data);
        }

    }

    @Override
    public boolean isFinished() {
        return this.finished;
    }

    @Override
    public void show() {
        // Only a change from paused to resumed notifies the page, so repeated show() calls send
        // nothing more.
        if (this.paused) {
            this.paused = false;
            if (this.bridge != null && this.bridge.methodChannel != null) {
                this.bridge.methodChannel.invokeMethod("onPageResume", null, null);
            }
        }
    }

    /**
     * Created in onCreate and null before it, which is why every send checks both bridge and
     * methodChannel.
     */
    public MethodChannelBridge bridge;
    /**
     * Used only in onCreate: the keyboard observer is attached only when this is a MainActivity.
     */
    public Activity hostActivity;
    /**
     * Kept so onDestroy can unregister it; the null check in onCreate stops a second registration.
     */
    public BroadcastReceiver eventReceiver;
    public Utils.OnAppStatusChangedListener lifecycleCallbacks;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The bridge must exist before plugins are added and before any listener or observer below
        // can fire.
        bridge = new MethodChannelBridge(this);
        bridge.plugins.put("basics", new BasicsApi(this));
        bridge.plugins.put("routing", new RoutingApi(this));
        UiApi uiApi = new UiApi(this);
        // applyQueryOptions receives url before the ui plugin is added, so url must be assigned
        // before onCreate to have any effect.
        uiApi.applyQueryOptions(url);
        bridge.plugins.put("ui", uiApi);
        bridge.plugins.put("forwarding", new ForwardingApi(this));
        bridge.plugins.put("remote", new RemoteApi());
        bridge.plugins.put("login", new LoginApi(this));
        bridge.plugins.put("attribution", new AttributionApi());
        bridge.plugins.put("home", new HomeApi(this));
        bridge.plugins.put("setting", new SettingApi(this));
        bridge.plugins.put("preload", new PreloadApi(this));
        bridge.plugins.put("logger", new LoggerApi());
        bridge.plugins.put("media", new MediaApi(this));
        bridge.plugins.put("monitor", new MonitorApi());

        bridge.plugins.put("request", new RequestApi(this));
        bridge.plugins.put("config", new ConfigApi());

        bridge.plugins.put("facebook", new FacebookApi(this));
        bridge.plugins.put("tiktokBusiness", new TiktokApi(this));
        bridge.plugins.put("twitter", new TwitterApi(this));
        bridge.plugins.put("line", new LineApi(this));


        // Registration happens only while the field is null; onDestroy clears it, so a later
        // onCreate registers again.
        if (this.lifecycleCallbacks == null) {
            this.lifecycleCallbacks = new ActivityLifecycleForwarder(this);
            AppUtils.registerAppStatusChangedListener(lifecycleCallbacks);
        }

        if (this.eventReceiver == null) {
            this.eventReceiver = new JsEventReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("js_event");
            intentFilter.addAction("js_on_page_finish_event");
            // Registered with the application-context LocalBroadcastManager, so only in-process
            // broadcasts with these two actions reach JsEventReceiver.
            LocalBroadcastManager.getInstance(Utils.getApp()).registerReceiver(this.eventReceiver, intentFilter);
        }

        // observe is bound to this fragment's lifecycle, so LiveData removes the observer when the
        // fragment is destroyed.
        SoundSettings.muteState.observe(this, new MuteObserver(this));
        // Keyboard updates are observed only when hostActivity is a MainActivity; any other host
        // never sends onKeyboardChange.
        if (this.hostActivity instanceof MainActivity) {
            ((MainActivity) this.hostActivity).pageCounter.observe(this, new KeyboardObserver(this));
        }

    }

    @Override
    public boolean isPaused() {
        return this.paused;
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before the finish broadcast below, so this fragment does
        // not relay its own page-finish event, while other registered receivers can.
        if (this.eventReceiver != null) {
            LocalBroadcastManager.getInstance(Utils.getApp()).unregisterReceiver(this.eventReceiver);
            this.eventReceiver = null;
        }
        if (this.lifecycleCallbacks != null) {
            AppUtils.unregisterAppStatusChangedListener(this.lifecycleCallbacks);
            this.lifecycleCallbacks = null;
        }
        PageEventTracker.INSTANCE.flushTimes(true);
        // Any failure while building or sending the broadcast is logged and does not stop the rest
        // of destruction.
        try {
            JSONObject data = new JSONObject();
            data.put("url", this.url);

            Intent intent = new Intent();
            intent.setAction("js_on_page_finish_event");
            intent.putExtra("data", data.toString());
            LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set before super.onDestroy, so isFinished reports true from then on.
        this.finished = true;
        super.onDestroy();
    }


    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public String getPageUrl() {
        return this.url;
    }

    @Override
    public boolean interceptPageEvent(String event) {
        return false;
    }

    @Override
    public boolean isUserVisible() {
        // Returns the hidden field, as last set through setUserVisible.
        return this.hidden;
    }

    @Override
    public void showNavigation() {
        // Delegates to setNavigationVisible with true.
        this.setNavigationVisible(true);
    }

    @Override
    public void setNavigationVisible(boolean show) {
        // Only a MainActivity host acts, passing this fragment and the flag to removePage;
        // otherwise nothing happens.
        if (this.getActivity() instanceof MainActivity) {
            ((MainActivity) this.getActivity()).removePage(this, show);
        }

    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Only volume up and volume down are forwarded, as onKeyDown with the key name; other keys
        // are ignored.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                try {
                    JSONObject res = new JSONObject();
                    res.put("key", "volume_up");

                    if (this.bridge != null && this.bridge.methodChannel != null) {
                        this.bridge.methodChannel.invokeMethod("onKeyDown", res, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                try {
                    JSONObject res = new JSONObject();
                    res.put("key", "volume_down");

                    if (this.bridge != null && this.bridge.methodChannel != null) {
                        this.bridge.methodChannel.invokeMethod("onKeyDown", res, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void pause() {
        // Mirrors show(): only a change from resumed to paused sends onPagePause.
        if (!this.paused) {
            this.paused = true;
            if (this.bridge != null && this.bridge.methodChannel != null) {
                this.bridge.methodChannel.invokeMethod("onPagePause", null, null);
            }
        }
    }

    @Override
    public void setUserVisible(boolean visible) {
        if (this.hidden != visible) {
            this.hidden = visible;
        }
    }

    @Override
    public void addResultListener(ActivityResultListener listener) {
        // Listeners added here receive every later onActivityResult call.
        this.listeners.add(listener);
    }

    @Override
    public boolean handleBackPress(boolean flag) {
        return false;
    }

    @Override
    public int getEnterAnim() {
        // Enter and exit use the slide-from-right animation pair.
        return com.renlaro.android.hhostore.R.anim.slide_right_in;
    }

    @Override
    public int getExitAnim() {
        return com.renlaro.android.hhostore.R.anim.slide_right_out;
    }
}
