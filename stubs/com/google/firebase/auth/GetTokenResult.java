// Stands in for Firebase Auth (firebase-auth is not served here): nobody is ever signed in.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    public GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
