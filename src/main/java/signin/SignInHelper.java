package signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Google sign-in client state: the options and how this device can sign in. getSignInMode
 * counts from 1: 4 when Google Play services handle the sign-in, 2 (no implementation) when they
 * are missing.
 */
public class SignInHelper {
    public final Context context;
    public final GoogleSignInOptions apiOptions;

    public SignInHelper(Activity activity, GoogleSignInOptions options) {
        this.context = activity;
        this.apiOptions = options;
    }

    public int getSignInMode() {
        int availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        return availability == ConnectionResult.SUCCESS ? 4 : 2;
    }

    /** Nothing is held for the intent once it is built. */
    public void afterSignInIntent() {
    }
}
