/*
 * Serializable factory that creates a Labeled bridge API bound to a given PageHost.
 */
package com.renlaro.android.hhostore.webview.jsapi;

import java.io.Serializable;

import contract.labels.Labeled;
import ui.fragment.PageHost;

public interface JsApiFactory extends Serializable {
    Labeled createApi(PageHost pageHost);
}
