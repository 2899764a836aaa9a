/*
 * When invoked, answers the JS completion handler with ok(). A null handler gets no reply.
 */
package com.renlaro.android.hhostore.webview.jsapi

import lorredex.UserInfo
import bridge.JsResult.ok

class SignInCompleteAction(
    val callback: wendu.dsbridge.CompletionHandler<Any>?
) : (UserInfo?) -> Unit {

    override fun invoke(userInfo: UserInfo?) {
        callback?.a(ok())
    }
}
