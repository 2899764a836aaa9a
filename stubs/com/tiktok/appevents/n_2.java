// Stands in for a TikTok Business SDK holder of process-wide state (the SDK is not served here).
package com.tiktok.appevents;

public class n_2 {
    public static final n_2 T = new n_2();

    public Object R;
}
