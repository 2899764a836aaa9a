// Stands in for Firebase Auth (firebase-auth is not served here): nobody is ever signed in.
package com.google.firebase.auth;

import java.util.Map;

public interface AdditionalUserInfo {
    String getUsername();

    Map<String, Object> getProfile();
}
