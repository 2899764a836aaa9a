package com.renlaro.android.commonbase.exception;

/**
 * An error signalled through an Rx stream by the app's own tasks.
 */
public class RxException extends RuntimeException {
    public RxException(String message) {
        super(message);
    }
}
