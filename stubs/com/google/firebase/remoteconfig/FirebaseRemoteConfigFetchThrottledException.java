// Stand-in for Firebase Remote Config's throttled-fetch exception (firebase-config is not served here).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends Exception {
}
