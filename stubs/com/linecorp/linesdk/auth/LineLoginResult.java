// Stand-in for the LINE SDK (com.linecorp.linesdk, not served): the outcome of a LINE login.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineIdToken;
import com.linecorp.linesdk.LineProfile;

public class LineLoginResult {
    private final LineApiResponseCode responseCode;
    private final LineApiError errorData;

    public LineLoginResult(LineApiResponseCode responseCode, LineApiError errorData) {
        this.responseCode = responseCode;
        this.errorData = errorData;
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    /**
     * Always null here, unlike the LINE SDK, which returns a successful login's profile.
     */
    public LineProfile getLineProfile() {
        return null;
    }

    public LineIdToken getLineIdToken() {
        return null;
    }

    public LineApiError getErrorData() {
        return errorData;
    }
}
