package com.renlaro.android.common.videocache;

/**
 * A failure of the video cache's byte sources.
 */
public class ProxyCacheException extends Exception {
    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
