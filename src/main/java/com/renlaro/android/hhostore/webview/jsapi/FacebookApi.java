/*
 * Bridge method under the label "facebook" that logs app events through AppEventsLogger for the
 * host page's activity. commit reads eventName, valueToSum, parameters, logPurchase and currency
 * from the argument. When both logPurchase and currency are set, an event named by logPurchase is
 * logged; otherwise eventName is logged, with or without a value. The handler always gets an empty
 * result and must be non-null, since every path calls it.
 */
package com.renlaro.android.hhostore.webview.jsapi;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.facebook.appevents.AppEventsLogger;
import contract.labels.Labeled;
import ui.fragment.PageHost;
import bridge.JsResult;
import wendu.dsbridge.CompletionHandler;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FB统计API
 */
public class FacebookApi implements Labeled {

    public final PageHost pageHost;

    public FacebookApi(PageHost pageHost) {
        this.pageHost = pageHost;
    }

    @Override
    public String getLabel() {
        return "facebook";
    }

    @JavascriptInterface @Keep
    public void commit(final Object argObj, CompletionHandler<Object> handler) {
        if (argObj instanceof JSONObject) {
            JSONObject jsonObj = (JSONObject) argObj;

            String eventName = jsonObj.optString("eventName");
            // valueToSum defaults to 0, and 0 later picks the logEvent overload that takes no
            // value.
            double valueToSum = jsonObj.optDouble("valueToSum", 0);
            JSONObject parameters = jsonObj.optJSONObject("parameters");
            String logPurchase = jsonObj.optString("logPurchase");
            String currency = jsonObj.optString("currency");

            // With neither name set there is nothing to log, so the page just gets an empty
            // result.
            if (TextUtils.isEmpty(eventName) && TextUtils.isEmpty(logPurchase)) {
                handler.a(JsResult.empty());
                return;
            }

            // getFragment() must be non-null here. A fragment with no activity, for example one
            // already detached, also ends with an empty result.
            FragmentActivity activity = pageHost.getFragment().getActivity();
            if (activity == null) {
                handler.a(JsResult.empty());
                return;
            }

            AppEventsLogger logger = AppEventsLogger.newLogger(activity);
            // logPurchase takes priority only when currency is also non-empty, and then eventName
            // and valueToSum are ignored. If currency is empty, the eventName branch below runs
            // instead.
            if (!TextUtils.isEmpty(logPurchase) && !TextUtils.isEmpty(currency)) {
                double value = 0;
                try {
                    // The value is the number parsed from currency, so "9.99" gives 9.99. Text
                    // that is not a number leaves it 0, and the event is still logged.
                    value = Double.parseDouble(currency);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (parameters == null) {
                    logger.logEvent(logPurchase, value, null);
                } else {
                    Bundle bundle = new Bundle();
                    // Each parameter is stored through getString, so numbers and booleans arrive
                    // as their string form; for example, 1 becomes "1".
                    Iterator<String> iterator = parameters.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        try {
                            bundle.putString(key, parameters.getString(key));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    logger.logEvent(logPurchase, value, bundle);
                }
            } else {
                if (!TextUtils.isEmpty(eventName)) {
                    // Any nonzero valueToSum, including a negative one, picks the overload that
                    // carries a value.
                    if (valueToSum != 0) {
                        if (parameters == null) {
                            logger.logEvent(eventName, valueToSum, null);
                        } else {
                            Bundle bundle = new Bundle();
                            Iterator<String> iterator = parameters.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                try {
                                    bundle.putString(key, parameters.getString(key));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            logger.logEvent(eventName, valueToSum, bundle);
                        }
                    } else {
                        // With valueToSum at 0 the event is logged without a value, using the
                        // parameters bundle when one is given.
                        if (parameters == null) {
                            logger.logEvent(eventName, null);
                        } else {
                            Bundle bundle = new Bundle();
                            Iterator<String> iterator = parameters.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                try {
                                    bundle.putString(key, parameters.getString(key));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            logger.logEvent(eventName, bundle);
                        }
                    }
                }
            }
        }

        // Also reached when the argument is not a JSONObject, in which case nothing is logged.
        handler.a(JsResult.empty());
    }
}
