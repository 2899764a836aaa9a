/*
 * Gives page script plain GET and POST requests through the Retrofit interface IRequestService,
 * looked up from ServiceLocator on each call. Each method reads a url from a JSONObject argument,
 * plus a JSON body for POST, and enqueues the call asynchronously. The outcome becomes a JsResult
 * holding the HTTP status code and, when the response text parses as a JSON object, the parsed
 * body. Transport failures become JsResult.error with the throwable's message. Once
 * host.isFinished() is true, neither callback hands anything to the handler.
 */
package com.renlaro.android.hhostore.webview.jsapi;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import bridge.JsResult;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;

import contract.labels.Labeled;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import service.locator.ServiceLocator;

import ui.fragment.PageHost;

import wendu.dsbridge.CompletionHandler;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestApi implements Labeled
{
    /**
     * Used only for its isFinished check when a response or failure comes back.
     */
    public final PageHost host;
    public RequestApi(PageHost host) { super(); this.host = host; }
    @Override
    public String getLabel() { return "request"; }

    @JavascriptInterface
    @Keep
    public void get(final Object args, final CompletionHandler<Object> handler)
    {
        // Args other than a JSONObject enqueue no request, and the handler is never reached.
        if (args instanceof JSONObject)
        {
            final JSONObject req = (JSONObject) args;
            final String url = req.optString("url");
            // @Url lets the caller's string serve as the whole request URL. enqueue returns at
            // once, and with Retrofit's default Android executor the callbacks run later on the
            // main thread.
            ServiceLocator.current().getService(IRequestService.class).get(url).enqueue(
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A page that has finished by the time the response arrives is given no
                        // result at all.
                        if (host.isFinished()) { return; }
                        JSONObject resp = new JSONObject();
                        try
                        {
                            // raw().code() is the HTTP status; Retrofit leaves body() null for
                            // non-2xx responses, so a 404 yields {"code":404} with no body.
                            resp.put("code", response.raw().code());
                            ResponseBody content = response.body();
                            if (content != null)
                            {
                                String text = content.string();
                                if (!TextUtils.isEmpty(text))
                                {
                                    // Only JSON object bodies are kept: a top-level array or plain
                                    // text throws JSONException, which is caught, and the result
                                    // still carries code without body.
                                    JSONObject json = new JSONObject(text);
                                    resp.put("body", json);
                                }
                            }
                        }
                        catch (JSONException | IOException e) { e.printStackTrace(); }
                        handler.a(JsResult.successWithData(resp));
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable error) {
                        if (host.isFinished()) { return; }
                        // Reached for transport problems such as no connection or a timeout, not
                        // for HTTP error statuses.
                        handler.a(JsResult.error(error.getMessage()));
                    }
                }
            );
        }
    }

    @JavascriptInterface
    @Keep
    public void post(final Object args, final CompletionHandler<Object> handler)
    {
        if (args instanceof JSONObject)
        {
            final JSONObject req = (JSONObject) args;
            final String url = req.optString("url");
            final JSONObject body = req.optJSONObject("body");
            // The org.json body is serialized and re-parsed into Gson's JsonObject because the
            // service method takes Gson's type; a missing or non-object body gives null.
            final JsonObject json = (body == null) ? null : GsonUtils.fromJson(body.toString(), JsonObject.class);
            ServiceLocator.current().getService(IRequestService.class).post(url, json).enqueue(
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (host.isFinished()) { return; }
                        JSONObject resp = new JSONObject();
                        try
                        {
                            resp.put("code", response.raw().code());
                            ResponseBody content = response.body();
                            if (content != null)
                            {
                                String text = content.string();
                                if (!TextUtils.isEmpty(text))
                                {
                                    JSONObject json = new JSONObject(text);
                                    resp.put("body", json);
                                }
                            }
                        }
                        catch (JSONException | IOException e) { e.printStackTrace(); }
                        handler.a(JsResult.successWithData(resp));
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable error) {
                        if (host.isFinished()) { return; }
                        handler.a(JsResult.error(error.getMessage()));
                    }
                }
            );
        }
    }

    @Keep
    public interface IRequestService
    {
        @GET
        Call<ResponseBody> get(@Url String url);

        @POST
        Call<ResponseBody> post(@Url String url, @Body JsonObject body);
    }
}
