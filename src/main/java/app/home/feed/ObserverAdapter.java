/*
 * One LiveData observer class serving three targets, chosen by the constructor through kind. 0
 * pairs with a TagController, 1 with a WebView and 2 with an AbsWebViewFragment. onChanged casts
 * target and value to match. Kind 0 posts the new integer to the controller's view pager after 50
 * ms. Kind 1 sends the keyboard state to the page's script. Kind 2 forwards a JsEvent to the
 * fragment's web view.
 */
package app.home.feed;

import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

import com.renlaro.android.hhostore.webview.jsapi.JsEvent;

import dispatch.RunnableDispatcher;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import v7.IconResolver;
import app.webview.AbsWebViewFragment;
import wendu.dsbridge.DWebView;

public final class ObserverAdapter implements androidx.lifecycle.Observer {
    /**
     * Each constructor sets kind together with a matching target. Any kind other than 0 or 1 takes
     * the fragment branch.
     */
    public final int kind;
    public final Object target;

    public ObserverAdapter(WebView webView) {
        this.kind = 1;
        this.target = webView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            TagController tagController = (TagController) this.target;
            Integer num = (Integer) obj;
            Intrinsics.checkNotNullParameter(tagController, "this$0");
            ViewGroup viewGroup = tagController.getViewpager();
            // If the controller has no view pager, the change is dropped.
            if (viewGroup != null) {
                viewGroup.postDelayed(new RunnableDispatcher(tagController, num), 50L);
            }
        } else if (i == 1) {
            WebView webView = (WebView) this.target;
            Integer num = (Integer) obj;
            int i2 = FeedWebViewHolder.DEFAULT_INT;
            try {
                JSONObject jSONObject = new JSONObject();
                // isShow is true only for a positive value. The height is converted from pixels to
                // dp, so 600 px at density 3 becomes 200 dp. The animation duration is fixed at
                // 200.
                jSONObject.put("isShow", IconResolver.toInt(num) > 0);
                jSONObject.put("height", com.blankj.utilcode.util.SizeUtils.px2dp(IconResolver.toInt(num)));
                jSONObject.put("animationDuration", 200);
                // Only a DWebView can receive the handler call, so a plain WebView gets nothing.
                if (webView instanceof DWebView) {
                    ((DWebView) webView).callHandler("onKeyboardChange", new Object[]{jSONObject});
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            AbsWebViewFragment absWebViewFragment = (AbsWebViewFragment) this.target;
            JsEvent jsEvent = (JsEvent) obj;
            int i3 = AbsWebViewFragment.FLAGS;
            Objects.requireNonNull(absWebViewFragment);
            try {
                // The event name is used as the script handler name and the event data as its
                // single argument. Errors are logged and swallowed.
                if (absWebViewFragment.webView instanceof DWebView) {
                    Log.d("AbsWebViewFragment", "eventLiveData " + jsEvent);
                    ((DWebView) absWebViewFragment.webView).callHandler(jsEvent.getEventName(), new Object[]{jsEvent.getData()});
                }
            } catch (Exception e2) {
                Log.e("AbsWebViewFragment", "eventLiveData:error:" + e2.getMessage());
                e2.printStackTrace();
            }
        }
    }

    public ObserverAdapter(AbsWebViewFragment absWebViewFragment) {
        this.kind = 2;
        this.target = absWebViewFragment;
    }

    public ObserverAdapter(TagController tagController) {
        this.kind = 0;
        this.target = tagController;
    }
}
