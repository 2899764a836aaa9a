// Stand-in for Firebase Remote Config's internal fetch handler (a_2) and its fetch response (a_3), not served here.
package com.google.firebase.remoteconfig.internal;

public class a_2 {
    public ConfigMetadataClient g;

    public static class a_3 {
    }
}
