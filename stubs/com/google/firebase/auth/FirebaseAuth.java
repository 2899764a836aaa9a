// Stands in for Firebase Auth (firebase-auth is not served here): nobody is ever signed in.
package com.google.firebase.auth;

/**
 * Sign-in tasks fail at once with UnsupportedOperationException and signOut does nothing, unlike
 * Firebase Auth.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void signOut() {
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public com.google.android.gms.tasks.Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return com.google.android.gms.tasks.Tasks.forException(new UnsupportedOperationException("Firebase Auth is not available"));
    }

    public com.google.android.gms.tasks.Task<AuthResult> startActivityForSignInWithProvider(android.app.Activity activity, OAuthProvider provider) {
        return com.google.android.gms.tasks.Tasks.forException(new UnsupportedOperationException("Firebase Auth is not available"));
    }
}
