// Stands in for Firebase Remote Config's FirebaseRemoteConfigValue (firebase-config is not served here).
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    long asLong();

    double asDouble();

    String asString();

    boolean asBoolean();

    int getSource();
}
