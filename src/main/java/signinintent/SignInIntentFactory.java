/*
 * Builds an explicit intent for Google's SignInHubActivity inside this app. Each call is logged at
 * debug level with the tag "SignInIntentFactory".
 */
package signinintent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

/**
 * Builds the intent of Google's sign-in screen for this app and the given options.
 */
public final class SignInIntentFactory {

    public static final class Logger {
        public void debug(String message) {
            Log.d("SignInIntentFactory", message);
        }
    }

    public static final Logger logger = new Logger();

    private SignInIntentFactory() {
    }

    public static Intent create(Context context, GoogleSignInOptions options) {
        logger.debug("getSignInIntent()");
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        // setPackage and setClass make the intent explicit, so the action string alone does not
        // choose the target activity.
        intent.setPackage(context.getPackageName());
        intent.setClass(context, SignInHubActivity.class);
        Bundle bundle = new Bundle();
        // The configuration pairs this package name with the options. It goes into its own Bundle
        // under "config", and that Bundle is put on the intent under the same key.
        bundle.putParcelable("config", new SignInConfiguration(context.getPackageName(), options));
        intent.putExtra("config", bundle);
        return intent;
    }
}
