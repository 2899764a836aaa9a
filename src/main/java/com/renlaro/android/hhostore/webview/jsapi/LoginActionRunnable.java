/*
 * Carries out one login-related bridge request, picking a branch from the action code given at
 * construction and running it when run() is called. Each login branch first checks that the page
 * fragment is still attached to an activity. If it is not, it answers the JavaScript handler at
 * once. Otherwise it stores the handler in a field of the shared LoginApi, per provider, and
 * starts that provider's sign-in screen or task without answering here. The Facebook branch builds
 * the SDK login request by hand, registers result callbacks with the api's CallbackManager, and
 * launches FacebookActivity through the fragment. The logout branch is the only one that completes
 * synchronously.
 */
package com.renlaro.android.hhostore.webview.jsapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.Utils;
import com.facebook.AccessToken;
import com.facebook.AuthenticationToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.CodeChallengeMethod;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginTargetApp;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginConfiguration;
import com.facebook.login.LoginLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.PKCEUtil;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.OAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.renlaro.android.hhostore.MainActivity;
import com.linecorp.linesdk.auth.LineAuthenticationConfig;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.Scope;


import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONException;
import org.json.JSONObject;



import wendu.dsbridge.CompletionHandler;

import analytics.Analytics;
import app.bridge.DelegatingCallback;
import app.pageview.ClickTabStore;
import app.tallara.SlsLogger;
import bridge.JsResult;
import session.AuthSession;

/**
 * Runs the login bridge action chosen by {@code action}: 0 Facebook login, 1 logout,
 * 2 Twitter login, 3 LINE login, any other value Google One Tap login.
 */
public final class LoginActionRunnable implements Runnable {
    /**
     * Branch selector read once in run(): 0, 1, 2 and 3 pick fixed branches, and every other value
     * falls through to the Google branch.
     */
    public final int action;
    /**
     * Shared login state: page host, Firebase instance, callback manager and per-provider handler
     * fields that the branches write into.
     */
    public final LoginApi loginApi;
    /**
     * JavaScript completion handler for this request; it may be null, so every branch checks it
     * before answering.
     */
    public final CompletionHandler callback;

    /**
     * The LoginApi argument is named context here but is stored as loginApi; no work happens until
     * run() is called.
     */
    public LoginActionRunnable(LoginApi context, CompletionHandler callback, int action) {
        this.action = action;
        this.loginApi = context;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final int i = this.action;
        if (i == 0) {
            LoginApi api = this.loginApi;
            CompletionHandler callback = this.callback;
            CallbackManagerImpl.RequestCodeOffset requestCodeOffset = CallbackManagerImpl.RequestCodeOffset.Login;
            // A detached fragment has no activity to launch from, so the request ends here; this
            // branch answers with failure() while the others send error("activity == null").
            if (api.pageHost.getFragment().getActivity() == null) {
                if (callback != null) {
                    callback.a(JsResult.failure());
                }
            } else {
                // Kept on the api rather than answered here; after this point this branch never
                // calls the handler itself, not even when launching fails.
                api.facebookCallback = callback;
                // Signing out of Firebase and clearing the Facebook token, authentication token
                // and profile means the new login cannot reuse an earlier session.
                FirebaseAuth.getInstance().signOut();
                final LoginManager loginManager = LoginManager.getInstance();
                AccessToken.setCurrentAccessToken(null);
                AuthenticationToken.setCurrentAuthenticationToken(null);
                Profile.setCurrentProfile(null);
                // Turns off express login in the Facebook SDK's own preferences file before the
                // request is built.
                SharedPreferences.Editor edit = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.loginManager", Context.MODE_PRIVATE).edit();
                edit.putBoolean("express_login_allowed", false);
                edit.apply();
                CallbackManager callbackManager = api.fallbackResultHandler;
                FacebookLoginCallback loginCallback = new FacebookLoginCallback(api);
                // Registration below needs the SDK's concrete implementation; any other
                // CallbackManager ends run() with this exception before anything is launched.
                if (!(callbackManager instanceof CallbackManagerImpl)) {
                    throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
                }
                CallbackManagerImpl callbackManagerImpl = (CallbackManagerImpl) callbackManager;
                int callbackRequestCode = requestCodeOffset.toRequestCode();
                // Results delivered through the api's callback manager for the login request code
                // are passed to FacebookLoginCallback via the LoginManager.
                CallbackManagerImpl.Callback callbackWrapper = (resultCode, data) -> loginManager.onActivityResult(resultCode, data, loginCallback);
                Objects.requireNonNull(callbackManagerImpl);
                callbackManagerImpl.registerCallback(callbackRequestCode, callbackWrapper);
                Fragment fragment = api.pageHost.getFragment();
                CallbackManager loginCallbackManager = api.fallbackResultHandler;
                Collection<String> permissions = Arrays.asList("email", "public_profile");
                FragmentActivity activity = fragment.getActivity();
                if (activity == null) {
                    throw new FacebookException("Cannot obtain activity context on the fragment " + fragment);
                }
                // Rejects publish or manage permissions for a read request; with email and
                // public_profile neither matches, so the loop simply runs to the end.
                Iterator<String> permissionIterator = permissions.iterator();
                while (true) {
                    if (!permissionIterator.hasNext()) {
                        break;
                    }
                    String permission = permissionIterator.next();
                    if (LoginManager.isPublishPermission(permission)) {
                        throw new FacebookException("Cannot pass a publish or manage permission (" + permission + ") to a request for read authorization");
                    }
                }
                LoginConfiguration loginConfig = new LoginConfiguration(permissions);
                CodeChallengeMethod codeChallengeMethod = CodeChallengeMethod.S256;
                String codeChallenge;
                // PKCE: with S256 the challenge is derived from the config's verifier; if the SDK
                // throws, the catch switches to PLAIN and sends the verifier unchanged as the
                // challenge.
                try {
                    codeChallenge = PKCEUtil.generateCodeChallenge(loginConfig.getCodeVerifier(), codeChallengeMethod);
                } catch (FacebookException e) {
                    // Fall back to sending the verifier itself when S256 is unavailable
                    codeChallengeMethod = CodeChallengeMethod.PLAIN;
                    codeChallenge = loginConfig.getCodeVerifier();
                }
                LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
                Set<String> permissionSet = new HashSet<>(loginConfig.getPermissions());
                DefaultAudience audience = DefaultAudience.FRIENDS;
                String applicationId = FacebookSdk.getApplicationId();
                String authId = UUID.randomUUID().toString();
                LoginTargetApp targetApp = LoginTargetApp.FACEBOOK;
                LoginClient.Request request = new LoginClient.Request(loginBehavior, permissionSet, audience, "rerequest", applicationId, authId, targetApp, loginConfig.getNonce(), loginConfig.getCodeVerifier(), codeChallenge, codeChallengeMethod);
                // The current token was set to null a few lines up, so
                // isCurrentAccessTokenActive() returns false here and the request is not marked as
                // a rerequest.
                request.setRerequest(AccessToken.isCurrentAccessTokenActive());
                request.setMessengerPageId(null);
                request.setResetMessengerState(false);
                request.setFamilyLogin(false);
                request.setShouldSkipAccountDeduplication(false);
                Activity delegateActivity = activity;
                LoginLogger logger = new LoginLogger(delegateActivity, applicationId);
                if (logger != null) {
                    // Family login was just set false, so the start event logged is always
                    // fb_mobile_login_start.
                    String eventName = request.isFamilyLogin() ? "foa_mobile_login_start" : "fb_mobile_login_start";
                    logger.logStartLogin(request, eventName);
                }
                int requestCode = requestCodeOffset.toRequestCode();
                // This static callback forwards results to the LoginManager without
                // FacebookLoginCallback, unlike the instance registration above.
                CallbackManagerImpl.Callback resultCallback = (resultCode, data) -> loginManager.onActivityResult(resultCode, data);
                // Registered only if nothing is stored for this request code yet.
                CallbackManagerImpl.registerStaticCallback(requestCode, resultCallback);
                Intent intent = new Intent();
                intent.setClass(FacebookSdk.getApplicationContext(), FacebookActivity.class);
                intent.setAction(request.getLoginBehavior().toString());
                Bundle bundle = new Bundle();
                bundle.putParcelable("request", request);
                // FacebookActivity reads the request from this bundle under the LoginFragment key,
                // so the key and the parcelable name must stay as they are.
                intent.putExtra("com.facebook.LoginFragment:Request", bundle);
                boolean started;
                // resolveActivity returns null when FacebookActivity is not declared in the
                // manifest; together with ActivityNotFoundException from the launch, both cases
                // leave started false.
                if (FacebookSdk.getApplicationContext().getPackageManager().resolveActivity(intent, 0) != null) {
                    try {
                        // Launched from the fragment with the same login request code used for
                        // both callback registrations, so the result reaches them.
                        fragment.startActivityForResult(intent, requestCodeOffset.toRequestCode());
                        started = true;
                    } catch (ActivityNotFoundException e) {
                        started = false;
                    }
                } else {
                    started = false;
                }
                // A failed launch is logged as an ERROR completion with an empty map, and the
                // exception is thrown out of run(); the stored Facebook handler is not answered.
                if (!started) {
                    FacebookException facebookException = new FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
                    logger.logCompleteLogin(request.getAuthId(), new HashMap<>(), LoginClient.Result.Code.ERROR, null, facebookException);
                    throw facebookException;
                }
            }
        } else if (i == 1) {
            LoginApi api = this.loginApi;
            CompletionHandler callback = this.callback;
            // Local session state is cleared first, then the login_out local broadcast notifies
            // other in-process components.
            AuthSession.logout2();
            LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(new Intent("login_out"));
            // Analytics failures are caught and printed so they cannot stop the logout or the
            // success answer.
            try {
                Analytics.getInstance().logEvent("click", "link_id", "btn_logout");
            } catch (Exception e) {
                e.printStackTrace();
            }
            FragmentActivity activity = api.pageHost.getFragment().getActivity();
            // The welcome guide is shown only when the host activity is MainActivity; the
            // instanceof test also rules out null.
            if (activity != null && (activity instanceof MainActivity)) {
                ((MainActivity) activity).showWelcomeGuide();
            }
            // Logout needs no external screen, so it succeeds right away whether or not a guide
            // was shown.
            if (callback != null) {
                callback.a(JsResult.success());
            }
        } else if (i == 2) {
            final LoginApi api = this.loginApi;
            CompletionHandler callback = this.callback;
            if (api.pageHost.getFragment().getActivity() == null) {
                if (callback != null) {
                    callback.a(JsResult.error("activity == null"));
                }
            } else {
                // The Twitter handler is stored before the sign-in task starts so it is in place
                // when the task finishes.
                api.twitterCallback = callback;
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                Preconditions.checkNotEmpty("twitter.com");
                Objects.requireNonNull(firebaseAuth, "null reference");
                // Builds a Firebase OAuth provider for the twitter.com provider id, bound to the
                // default FirebaseAuth instance.
                OAuthProvider.Builder providerBuilder = OAuthProvider.newBuilder("twitter.com", firebaseAuth);
                FirebaseAuth loginAuth = api.firebaseAuth;
                Activity hostActivity = api.pageHost.getFragment().requireActivity();
                                Objects.requireNonNull(loginAuth);
                // The sign-in screen is started by Firebase Auth; the task ends with its outcome.
                Task<AuthResult> task = loginAuth.startActivityForSignInWithProvider(hostActivity, providerBuilder.build());
                Task<AuthResult> taskImpl = task;
                Objects.requireNonNull(taskImpl);
                // Both listeners run on the main thread; the int given to LoginCallback, 0 for
                // success and 1 for failure, selects how it treats the outcome.
                Executor executor = TaskExecutors.MAIN_THREAD;
                taskImpl.addOnSuccessListener(executor, new LoginCallback(api, 0));
                taskImpl.addOnFailureListener(executor, new LoginCallback(api, 1));
            }
        } else if (i != 3) {
            LoginApi api = this.loginApi;
            CompletionHandler callback = this.callback;
            if (api.pageHost.getFragment().getActivity() == null) {
                if (callback != null) {
                    callback.a(JsResult.error("activity == null"));
                }
            } else {
                api.googleCallback = callback;
                HashSet<String> storedKeys = ClickTabStore.keys;
                // If the stored flag says the user refused One Tap, the api's other Google login
                // path is used and no One Tap request is built.
                if (ClickTabStore.getBoolean("user_refuse_google_one_tap_login")) {
                    api.startGoogleLogin(api.pageHost.getFragment().requireActivity());
                } else {
                    Activity activity = api.pageHost.getFragment().requireActivity();
                    // Double-checked lazy creation of the shared SlsLogger under the class lock,
                    // so concurrent callers create at most one instance.
                    if (SlsLogger.instance == null) {
                        synchronized (SlsLogger.class) {
                            if (SlsLogger.instance == null) {
                                SlsLogger.instance = new SlsLogger(null);
                            }
                        }
                    }
                    SlsLogger slsLogger = SlsLogger.instance;
                    slsLogger.sendEvent("google_login", "start", "on_tap");
                    api.oneTapClient = Identity.getSignInClient(activity);
                    // Password credentials are switched off, so One Tap offers only Google ID
                    // tokens.
                    BeginSignInRequest.PasswordRequestOptions passwordOptions = BeginSignInRequest.PasswordRequestOptions.builder().setSupported(false).build();
                    String serverClientId = activity.getString(com.renlaro.android.hhostore.R.string.google_server_client_id);
                    Preconditions.checkNotEmpty(serverClientId);
                    // The server client id comes from resources and must be non-empty. With
                    // filterByAuthorizedAccounts false, all Google accounts on the device are
                    // offered, not only those that have signed in before.
                    BeginSignInRequest.GoogleIdTokenRequestOptions idTokenOptions = BeginSignInRequest.GoogleIdTokenRequestOptions.builder().setSupported(true).setServerClientId(serverClientId).setFilterByAuthorizedAccounts(false).build();
                    BeginSignInRequest request = BeginSignInRequest.builder().setPasswordRequestOptions(passwordOptions).setGoogleIdTokenRequestOptions(idTokenOptions).setAutoSelectEnabled(true).build();
                    SignInClient client = api.oneTapClient;
                    // oneTapClient was assigned just above, but the null checks mean that if
                    // either it or the task is missing, no listener is added and the handler is
                    // never answered.
                    if (client != null) {
                        Task<BeginSignInResult> task = client.beginSignIn(request);
                        if (task != null) {
                            // Listeners scoped to the activity are removed when it stops. Success
                            // goes to LoginCallback mode 2, and failure goes to
                            // DelegatingCallback, which is given the activity.
                            task.addOnSuccessListener(activity, new LoginCallback(api, 2));
                            task.addOnFailureListener(activity, new DelegatingCallback(api, activity));
                        }
                    }
                }
            }
        } else {
            LoginApi api = this.loginApi;
            CompletionHandler callback = this.callback;
            if (api.pageHost.getFragment().getActivity() == null) {
                if (callback != null) {
                    callback.a(JsResult.error("activity == null"));
                }
            } else {
                FragmentActivity activity = api.pageHost.getFragment().requireActivity();
                LineAuthenticationParams.Builder paramsBuilder = new LineAuthenticationParams.Builder();
                // Requests the profile, OpenID Connect and email scopes for LINE login.
                paramsBuilder.scopes(Arrays.asList(Scope.PROFILE, Scope.OPENID_CONNECT, Scope.OC_EMAIL));
                LineAuthenticationParams authenticationParams = paramsBuilder.build();
                LineAuthenticationConfig.Builder configBuilder = new LineAuthenticationConfig.Builder("YOUR_LINE_CHANNEL_ID");
                Intent loginIntent = LineLoginApi.getLoginIntent(activity, configBuilder.build(), authenticationParams);
                // startActivityForResult returns at once. Request code 111 marks the LINE result
                // among the activity results delivered to this fragment.
                api.pageHost.getFragment().startActivityForResult(loginIntent, 111);
                // Stored after the launch call, which is safe because the result can only arrive
                // later on the main thread.
                api.lineCallback = callback;
            }
        }
    }
}
