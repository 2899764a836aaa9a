// Stands in for Firebase Auth (firebase-auth is not served here): nobody is ever signed in.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();
}
