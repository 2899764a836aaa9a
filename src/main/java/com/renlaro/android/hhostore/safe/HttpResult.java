/*
 * Plain holder for an error code and an error message, both strings.
 */
package com.renlaro.android.hhostore.safe;

import androidx.annotation.Keep;

@Keep
public class HttpResult {
    public String errorCode;
    public String errorMsg;
}
