// Stand-in for AgentWeb (com.just.agentweb): puts the given web view into its parent, sets its clients and JS APIs.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.mlkit.ValuePair;
import contract.labels.Labeled;
import webcore.BackPressHandler;
import webcore.FavoriteGuideBinding;
import webcore.WebContentHolder;
import webcore.WebUiController;
import webloader.HeaderStore;
import webloader.HeaderUrlLoader;
import websettings.WebSettingsHolder;
import wendu.dsbridge.DWebView;

public final class AgentWeb {

    public final AgentBuilder builder;
    public WebContentHolder c;
    public WebSettingsHolder f;
    public ValuePair j;
    public HeaderUrlLoader q;
    public FavoriteGuideBinding r;
    public WebUiController s;
    public BackPressHandler w;

    public AgentWeb(AgentBuilder builder, Object unused) {
        this.builder = builder;
    }

    public static final class AgentBuilder {
        public final Activity a;
        public final Fragment fragment;
        public ViewGroup b;
        public boolean c;
        public ViewGroup.LayoutParams d;
        public WebViewClient e;
        public WebChromeClient f;
        public int g = -1;
        public int h = -1;
        public WebView j;
        public int k;
        public int l;
        public int m;
        public final List<Labeled> jsApis = new ArrayList<>();

        public AgentBuilder(Activity activity, Fragment fragment) {
            this.a = activity;
            this.fragment = fragment;
            this.m = fragment != null ? 1 : 0;
        }
    }

    public static final class CommonBuilder {
        public final AgentBuilder a;

        public CommonBuilder(AgentBuilder builder) {
            this.a = builder;
        }

        public CommonBuilder a(Labeled jsApi) {
            if (jsApi != null) {
                a.jsApis.add(jsApi);
            }
            return this;
        }
    }

    /** Ready step: a() lays the web view out once and registers the JS APIs under their labels. */
    public static final class d_2 {
        public final AgentWeb a;
        public boolean b;

        public d_2(AgentWeb agentWeb) {
            this.a = agentWeb;
        }

        /**
         * Unlike AgentWeb's ready step, no web settings are applied here: the view gets only its
         * parent, its clients and its JS objects, and with no parent set it stays detached.
         */
        public d_2 a() {
            if (b) {
                return this;
            }
            AgentBuilder builder = a.builder;
            WebView webView = builder.j != null ? builder.j : new DWebView(builder.a);
            if (builder.b != null) {
                ViewGroup.LayoutParams params = builder.d != null ? builder.d : new ViewGroup.LayoutParams(-1, -1);
                builder.b.addView(webView, params);
            }
            if (builder.e != null) {
                webView.setWebViewClient(builder.e);
            }
            if (builder.f != null) {
                webView.setWebChromeClient(builder.f);
            }
            for (Labeled api : builder.jsApis) {
                if (webView instanceof DWebView) {
                    ((DWebView) webView).addJavascriptObject(api, api.getLabel());
                } else {
                    webView.addJavascriptInterface(api, api.getLabel());
                }
            }
            a.c = new WebContentHolder(webView);
            a.r = new FavoriteGuideBinding(webView);
            a.q = new HeaderUrlLoader(webView, new HeaderStore());
            b = true;
            return this;
        }
    }
}
