/*
 * Exposes JavaScript-callable methods under the label "home", and each one only builds a runnable
 * and hands it to ThreadUtils.runOnUiThread, so the work happens on the UI thread rather than on
 * the thread the WebView uses to invoke bridge methods. Nine methods pass the request, the
 * callback and a distinct integer code to JsApiRunnable. updateShoppingCart drops the request and
 * passes the callback with 0 to JsInitRunnable. getPointCount passes this object and the callback
 * to RunnableDispatcher.
 */
package com.renlaro.android.hhostore.home.jsapi

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.blankj.utilcode.util.ThreadUtils
import contract.labels.Labeled
import dispatch.RunnableDispatcher
import app.jsbridge.JsApiRunnable
import app.jsbridge.JsInitRunnable
import ui.fragment.PageHost
import wendu.dsbridge.CompletionHandler

/**
 * These codes are passed to JsApiRunnable to tell it which bridge method was called; they run from
 * 0 to 8 with no repeats.
 */
private const val UPDATE_ANGEL_USER_INTRODUCE = 0
private const val UPDATE_BADGE_NUMBER = 1
private const val ON_COMMENT_REMOVED = 2
private const val ORDER_PAY_SUCCESS = 3
private const val UPDATE_FUNNY_CREATOR_STATE = 4
private const val UPDATE_QA_INFO = 5
private const val UPDATE_FEEDS_DATA = 6
private const val SHOW_APP_REVIEW_VIEW = 7
private const val ON_COMMENT_ADDED = 8

/**
 * Bridge object whose methods are called from page script. Each call wraps the request and
 * callback in a runnable and passes it to ThreadUtils.getMainHandler().
 */
class HomeApi(var host: PageHost) : Labeled {
    /**
     * Label reported through the Labeled contract; the bridge methods themselves never read it.
     */
    override fun getLabel(): String {
        return "home"
    }

    @Keep
    @JavascriptInterface
    fun updateAngelUserIntroduce(req: Any?, callback: CompletionHandler<Any>?) {
        ThreadUtils.runOnUiThread(JsApiRunnable(req, callback, UPDATE_ANGEL_USER_INTRODUCE))
    }

    @Keep
    @JavascriptInterface
    fun updateBadgeNumber(req: Any?, callback: CompletionHandler<Any>?) {
        ThreadUtils.runOnUiThread(JsApiRunnable(req, callback, UPDATE_BADGE_NUMBER))
    }

    @Keep
    @JavascriptInterface
    fun onCommentRemoved(req: Any?, callback: CompletionHandler<Any>?) {
        ThreadUtils.runOnUiThread(JsApiRunnable(req, callback, ON_COMMENT_REMOVED))
    }

    @Keep
    @JavascriptInterface
    fun orderPaySuccess(req: Any?, callback: CompletionHandler<Any>?) {
        ThreadUtils.runOnUiThread(JsApiRunnable(req, callback, ORDER_PAY_SUCCESS))
    }

    @Keep
    @JavascriptInterface
    fun updateFunnyCreatorState(req: Any?, callback: CompletionHandler<Any>?) {
        ThreadUtils.runOnUiThread(JsApiRunnable(req, callback, UPDATE_FUNNY_CREATOR_STATE))
    }

    @Keep
    @JavascriptInterface
    fun updateQAInfo(req: Any?, callback: CompletionHandler<Any>?) {
        ThreadUtils.runOnUiThread(JsApiRunnable(req, callback, UPDATE_QA_INFO))
    }

    @Keep
    @JavascriptInterface
    fun updateFeedsData(req: Any?, callback: CompletionHandler<Any>?) {
        ThreadUtils.runOnUiThread(JsApiRunnable(req, callback, UPDATE_FEEDS_DATA))
    }

    @Keep
    @JavascriptInterface
    fun showAppReviewView(req: Any?, callback: CompletionHandler<Any>?) {
        ThreadUtils.runOnUiThread(JsApiRunnable(req, callback, SHOW_APP_REVIEW_VIEW))
    }

    @Keep
    @JavascriptInterface
    fun onCommentAdded(req: Any?, callback: CompletionHandler<Any>?) {
        ThreadUtils.runOnUiThread(JsApiRunnable(req, callback, ON_COMMENT_ADDED))
    }

    @Keep
    @JavascriptInterface
    fun updateShoppingCart(req: Any?, callback: CompletionHandler<Any>?) {
        // The request is ignored here, and the 0 is an argument to JsInitRunnable, unrelated to
        // UPDATE_ANGEL_USER_INTRODUCE despite the equal value.
        ThreadUtils.runOnUiThread(JsInitRunnable(callback, 0))
    }

    @Keep
    @JavascriptInterface
    fun getPointCount(req: Any?, callback: CompletionHandler<Any>?) {
        // The request is dropped; the dispatcher gets this HomeApi itself along with the callback.
        ThreadUtils.runOnUiThread(RunnableDispatcher(this, callback))
    }
}
