// Stand-in for the LINE SDK (com.linecorp.linesdk, not served): the error of a failed LINE API call.
package com.linecorp.linesdk;

public class LineApiError {
    private final String message;

    public LineApiError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
