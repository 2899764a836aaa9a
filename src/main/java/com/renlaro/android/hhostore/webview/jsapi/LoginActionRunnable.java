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

import com.blankj.utilcode.util.y_2;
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
import com.facebook.login.i_2;
import com.facebook.login.m_2;
import com.facebook.login.n_2;
import com.facebook.login.o_2;
import com.facebook.login.p_2;
import com.facebook.login.s_2;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.GenericIdpActivity;
import com.renlaro.android.hhostore.MainActivity;
import com.linecorp.linesdk.auth.LineAuthenticationConfig;
import com.linecorp.linesdk.auth.LineAuthenticationParams;

import g8.t_2;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

import l7.ma_2;

import org.json.JSONException;
import org.json.JSONObject;

import proxy.cache.k_2;

import t9.j_2;
import t9.u_2;

import wendu.dsbridge.CompletionHandler;

import analytics.Analytics;
import app.bridge.DelegatingCallback;
import app.pageview.ClickTabStore;
import app.tallara.SlsLogger;
import result.ImageLoader;
import session.AuthSession;

/**
 * Runs the login bridge action chosen by {@code action}: 0 Facebook login, 1 logout,
 * 2 Twitter login, 3 LINE login, any other value Google One Tap login.
 */
public final class LoginActionRunnable implements Runnable {
    public final int action;
    public final LoginApi loginApi;
    public final CompletionHandler callback;

    public LoginActionRunnable(LoginApi context, CompletionHandler callback, int action) {
        this.action = action;
        this.loginApi = context;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each branch checks for the fragment's activity before doing anything else. While the
        // fragment has none, the callback gets an error or failure result and no login screen is
        // opened. The callback may be null, in which case nothing is reported.
        final int i = this.action;
        if (i == 0) {
            LoginApi api = this.loginApi;
            CompletionHandler callback = this.callback;
            w4.d_2.c_2 requestCodeOffset = w4.d_2.c_2.Login;
            if (api.mFragment.getFragment().F() == null) {
                if (callback != null) {
                    callback.a(ImageLoader.failure());
                }
            } else {
                // The callback is stored before the login is launched, so it is already in place
                // when the result comes back. It stays stored even if launching fails further
                // down.
                api.facebookCallback = callback;
                FirebaseAuth.getInstance().b();
                final p_2 loginManager = p_2.b.a();
                // Null is passed to AccessToken, AuthenticationToken and Profile before the new
                // request is built.
                AccessToken.c0.d(null);
                AuthenticationToken.a(null);
                Profile.Y.b(null);
                SharedPreferences.Editor edit = loginManager.a.edit();
                // This flag is written as false on every Facebook attempt, before the request is
                // created.
                edit.putBoolean("express_login_allowed", false);
                edit.apply();
                f4.h_2 callbackManager = api.fallbackResultHandler;
                FacebookLoginCallback loginCallback = new FacebookLoginCallback(api);
                // Only the w4.d_2 implementation is accepted. Any other handler type throws
                // FacebookException out of run(), and the callback is never answered.
                if (!(callbackManager instanceof w4.d_2)) {
                    throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
                }
                w4.d_2 callbackManagerImpl = (w4.d_2) callbackManager;
                int callbackRequestCode = requestCodeOffset.f();
                o_2 callbackWrapper = new o_2(loginManager, loginCallback);
                Objects.requireNonNull(callbackManagerImpl);
                // The wrapper is keyed by the Login request code. The same code is logged at 167,
                // used at 185 and passed to the launch at 202, so the result reaches this wrapper.
                callbackManagerImpl.a.put(callbackRequestCode, callbackWrapper);
                Fragment fragment = api.mFragment.getFragment();
                f4.h_2 loginCallbackManager = api.fallbackResultHandler;
                // Only read permissions may be requested. The loop below throws for any publish or
                // manage permission before a request is built.
                Collection<String> permissions = k_2.j(new String[]{"email", "public_profile"});
                FragmentActivity activity = fragment.F();
                if (activity == null) {
                    throw new FacebookException("Cannot obtain activity context on the fragment " + fragment);
                }
                Iterator<String> permissionIterator = permissions.iterator();
                while (true) {
                    if (!permissionIterator.hasNext()) {
                        break;
                    }
                    String permission = permissionIterator.next();
                    if (p_2.b.b(permission)) {
                        throw new FacebookException("Cannot pass a publish or manage permission (" + permission + ") to a request for read authorization");
                    }
                }
                i_2 loginConfig = new i_2(permissions, (String) null, 2);
                CodeChallengeMethod codeChallengeMethod = CodeChallengeMethod.S256;
                String codeChallenge;
                try {
                    codeChallenge = s_2.a(loginConfig.c, codeChallengeMethod);
                } catch (FacebookException e) {
                    // Fall back to sending the verifier itself when S256 is unavailable
                    codeChallengeMethod = CodeChallengeMethod.PLAIN;
                    codeChallenge = loginConfig.c;
                }
                LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
                Set<String> permissionSet = ah.h_2.K(loginConfig.a);
                DefaultAudience audience = DefaultAudience.FRIENDS;
                f4.s_2 facebookSdk = f4.s_2.a;
                String applicationId = f4.s_2.b();
                // A fresh random auth id is made for every attempt.
                String authId = UUID.randomUUID().toString();
                LoginTargetApp targetApp = LoginTargetApp.FACEBOOK;
                LoginClient.Request request = new LoginClient.Request(loginBehavior, permissionSet, audience, "rerequest", applicationId, authId, targetApp, loginConfig.b, loginConfig.c, codeChallenge, codeChallengeMethod);
                request.W = AccessToken.c0.c();
                request.a0 = null;
                request.b0 = false;
                // d0 is set to false here, so eventName at 162 is always "fb_mobile_login_start".
                request.d0 = false;
                request.e0 = false;
                p_2.a_2 startDelegate = new p_2.a_2(activity, loginCallbackManager);
                Activity delegateActivity = startDelegate.a();
                m_2 logger = p_2.c_2.a.a(delegateActivity);
                if (logger != null) {
                    String eventName = request.d0 ? "foa_mobile_login_start" : "fb_mobile_login_start";
                    Bundle loggingBundle = m_2.a_2.a(m_2.d, request.V);
                    // If building the JSON fails, the extras are dropped but the start event is
                    // still logged.
                    try {
                        JSONObject extrasJson = new JSONObject();
                        extrasJson.put("login_behavior", request.R.toString());
                        extrasJson.put("request_code", requestCodeOffset.f());
                        extrasJson.put("permissions", TextUtils.join(",", request.S));
                        extrasJson.put("default_audience", request.T.toString());
                        extrasJson.put("isReauthorize", request.W);
                        String facebookVersion = logger.c;
                        if (facebookVersion != null) {
                            extrasJson.put("facebookVersion", facebookVersion);
                        }
                        LoginTargetApp requestTargetApp = request.c0;
                        if (requestTargetApp != null) {
                            extrasJson.put("target_app", requestTargetApp.R);
                        }
                        loggingBundle.putString("6_extras", extrasJson.toString());
                    } catch (JSONException ignored) {
                    }
                    logger.b.a(eventName, loggingBundle);
                }
                w4.d_2.b_2 companion = w4.d_2.b;
                int requestCode = requestCodeOffset.f();
                n_2 resultCallback = new n_2(loginManager);
                // The registration is made under a lock and only if nothing is stored for this
                // request code yet. An earlier entry for the code is kept and not replaced.
                synchronized (companion) {
                    if (!w4.d_2.c.containsKey(Integer.valueOf(requestCode))) {
                        w4.d_2.c.put(Integer.valueOf(requestCode), resultCallback);
                    }
                }
                Intent intent = new Intent();
                f4.s_2 sdkInstance = f4.s_2.a;
                intent.setClass(f4.s_2.a(), FacebookActivity.class);
                intent.setAction(request.R.toString());
                Bundle bundle = new Bundle();
                bundle.putParcelable("request", request);
                intent.putExtra("com.facebook.LoginFragment:Request", bundle);
                boolean started;
                // The activity is resolved first, so a missing manifest entry and an
                // ActivityNotFoundException both end up in the same failure path.
                if (f4.s_2.a().getPackageManager().resolveActivity(intent, 0) != null) {
                    try {
                        startDelegate.b(intent, requestCodeOffset.f());
                        started = true;
                    } catch (ActivityNotFoundException e) {
                        started = false;
                    }
                } else {
                    started = false;
                }
                if (!started) {
                    FacebookException facebookException = new FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
                    // The failure is passed to loginManager with code ERROR, then rethrown out of
                    // run(). The stored facebookCallback is not called from here.
                    loginManager.a(startDelegate.a(), LoginClient.Result.Code.ERROR, null, facebookException, false, request);
                    throw facebookException;
                }
            }
        } else if (i == 1) {
            LoginApi api = this.loginApi;
            CompletionHandler callback = this.callback;
            AuthSession.INSTANCE.getClass();
            AuthSession.logout();
            // The session is cleared before the "login_out" broadcast goes out.
            c1.a_2.a(y_2.a()).c(new Intent("login_out"));
            // Any analytics error is caught and printed. This keeps the logout going, so the
            // welcome guide and the success result are not skipped.
            try {
                Analytics.getInstance().logEvent("click", "link_id", "btn_logout");
            } catch (Exception e) {
                e.printStackTrace();
            }
            FragmentActivity activity = api.mFragment.getFragment().F();
            // The welcome guide is shown only when the host is a MainActivity. The success result
            // is sent either way.
            if (activity != null && (activity instanceof MainActivity)) {
                ((MainActivity) activity).showWelcomeGuide();
            }
            if (callback != null) {
                callback.a(ImageLoader.success());
            }
        } else if (i == 2) {
            final LoginApi api = this.loginApi;
            CompletionHandler callback = this.callback;
            if (api.mFragment.getFragment().F() == null) {
                if (callback != null) {
                    callback.a(ImageLoader.error("activity == null"));
                }
            } else {
                api.twitterCallback = callback;
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                com.google.android.gms.common.internal.h_2.e("twitter.com");
                Objects.requireNonNull(firebaseAuth, "null reference");
                r9.c_2 providerBuilder = new r9.c_2("twitter.com", firebaseAuth);
                FirebaseAuth loginAuth = api.firebaseAuth;
                Activity hostActivity = api.mFragment.getFragment().C0();
                Bundle providerExtras = providerBuilder.a;
                Objects.requireNonNull(loginAuth);
                g8.h_2 taskSource = new g8.h_2();
                // receiverState.a is true while a receiver from an earlier sign-in is still
                // registered.
                t9.k_2 receiverState = loginAuth.k.b;
                // Only one pending sign-in may hold the auth result receiver at a time
                boolean registered;
                if (receiverState.a) {
                    registered = false;
                } else {
                    j_2 receiver = new j_2(receiverState, hostActivity, taskSource, loginAuth, null);
                    receiverState.b = receiver;
                    c1.a_2.a(hostActivity).b(receiver, new IntentFilter("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT"));
                    receiverState.a = true;
                    registered = true;
                }
                g8.g_2 task;
                if (!registered) {
                    // While a receiver is registered, the task fails at once with status 17057 and
                    // no second sign-in screen is opened.
                    task = g8.j_2.d(ma_2.a(new Status(17057, (String) null)));
                } else {
                    u_2 authHandler = loginAuth.k;
                    Context applicationContext = hostActivity.getApplicationContext();
                    Objects.requireNonNull(authHandler);
                    Objects.requireNonNull(applicationContext, "null reference");
                    SharedPreferences.Editor edit = applicationContext.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", 0).edit();
                    l9.c_2 firebaseApp = loginAuth.a;
                    firebaseApp.a();
                    edit.putString("firebaseAppName", firebaseApp.b);
                    // commit() writes synchronously, so the app name is stored before
                    // GenericIdpActivity is started.
                    edit.commit();
                    Intent intent = new Intent("com.google.firebase.auth.internal.NONGMSCORE_SIGN_IN");
                    intent.setClass(hostActivity, GenericIdpActivity.class);
                    // Limiting the intent to this app's own package keeps the sign-in intent from
                    // resolving to another app.
                    intent.setPackage(hostActivity.getPackageName());
                    intent.putExtras(providerExtras);
                    hostActivity.startActivity(intent);
                    task = taskSource.a;
                }
                t_2 taskImpl = (t_2) task;
                Objects.requireNonNull(taskImpl);
                Executor executor = g8.i_2.a;
                // Both listeners run on the same executor. Callback index 0 is used on one path of
                // the task and index 1 on the other.
                taskImpl.h(executor, new Callback(api, 0));
                taskImpl.f(executor, new Callback(api, 1));
            }
        } else if (i != 3) {
            LoginApi api = this.loginApi;
            CompletionHandler callback = this.callback;
            if (api.mFragment.getFragment().F() == null) {
                if (callback != null) {
                    callback.a(ImageLoader.error("activity == null"));
                }
            } else {
                api.googleCallback = callback;
                HashSet<String> storedKeys = ClickTabStore.keys;
                // Once this stored flag is true, One Tap is skipped and startGoogleLogin is called
                // directly.
                if (ClickTabStore.getBoolean("user_refuse_google_one_tap_login")) {
                    api.startGoogleLogin(api.mFragment.getFragment().C0());
                } else {
                    Activity activity = api.mFragment.getFragment().C0();
                    // The instance is created at most once, using a check, a class lock and a
                    // second check.
                    if (SlsLogger.instance == null) {
                        synchronized (SlsLogger.class) {
                            if (SlsLogger.instance == null) {
                                SlsLogger.instance = new SlsLogger(null);
                            }
                        }
                    }
                    SlsLogger slsLogger = SlsLogger.instance;
                    slsLogger.sendEvent("google_login", "start", "on_tap");
                    f6.j_2 signInOptions = new f6.j_2();
                    api.oneTapClient = new g7.d_2(activity, signInOptions);
                    BeginSignInRequest.PasswordRequestOptions passwordOptions = new BeginSignInRequest.PasswordRequestOptions(false);
                    new BeginSignInRequest.GoogleIdTokenRequestOptions(false, null, null, true, null, null, false);
                    String serverClientId = activity.getString(com.renlaro.android.hhostore.R.string.google_server_client_id);
                    com.google.android.gms.common.internal.h_2.e(serverClientId);
                    BeginSignInRequest.GoogleIdTokenRequestOptions idTokenOptions = new BeginSignInRequest.GoogleIdTokenRequestOptions(true, serverClientId, null, false, null, null, false);
                    // Password sign-in is turned off and Google ID tokens are requested using the
                    // server client id from resources.
                    BeginSignInRequest request = new BeginSignInRequest(passwordOptions, idTokenOptions, null, true, 0);
                    f6.a_2 client = api.oneTapClient;
                    if (client != null) {
                        g7.d_2 clientImpl = (g7.d_2) client;
                        new BeginSignInRequest.PasswordRequestOptions(false);
                        new BeginSignInRequest.GoogleIdTokenRequestOptions(false, null, null, true, null, null, false);
                        BeginSignInRequest.GoogleIdTokenRequestOptions requestIdTokenOptions = request.S;
                        Objects.requireNonNull(requestIdTokenOptions, "null reference");
                        BeginSignInRequest.PasswordRequestOptions requestPasswordOptions = request.R;
                        Objects.requireNonNull(requestPasswordOptions, "null reference");
                        boolean autoSelect = request.U;
                        int theme = request.V;
                        String sessionId = clientImpl.k;
                        // The request is rebuilt with sessionId from the client in place of the
                        // null passed at 320. All other fields are copied.
                        BeginSignInRequest sessionRequest = new BeginSignInRequest(requestPasswordOptions, requestIdTokenOptions, sessionId, autoSelect, theme);
                        n6.k_2.a_2 callBuilder = new n6.k_2.a_2<>();
                        callBuilder.c = new Feature[]{g7.g_2.a};
                        callBuilder.a = new dj.c_2<>(clientImpl, sessionRequest);
                        callBuilder.b = false;
                        callBuilder.d = 1553;
                        g8.g_2 task = clientImpl.d(0, callBuilder.a());
                        // If no task comes back, no listeners are attached and googleCallback is
                        // never answered.
                        if (task != null) {
                            task.g(activity, new Callback(api, 2));
                            task.d(activity, new DelegatingCallback(api, activity));
                        }
                    }
                }
            }
        } else {
            LoginApi api = this.loginApi;
            CompletionHandler callback = this.callback;
            if (api.mFragment.getFragment().F() == null) {
                if (callback != null) {
                    callback.a(ImageLoader.error("activity == null"));
                }
            } else {
                FragmentActivity activity = api.mFragment.getFragment().C0();
                LineAuthenticationParams.c_2 paramsBuilder = new LineAuthenticationParams.c_2();
                // Three scopes are requested from te.c_2.
                paramsBuilder.a = Arrays.asList(te.c_2.c, te.c_2.e, te.c_2.d);
                LineAuthenticationParams authenticationParams = paramsBuilder.a();
                LineAuthenticationConfig.b_2 configBuilder = new LineAuthenticationConfig.b_2("YOUR_LINE_CHANNEL_ID", activity);
                Intent loginIntent = com.linecorp.linesdk.auth.a_2.a(activity, new LineAuthenticationConfig(configBuilder, null), authenticationParams);
                // The result is delivered to the fragment under request code 111, so the result
                // handler must check for the same value.
                api.mFragment.getFragment().startActivityForResult(loginIntent, 111);
                api.lineCallback = callback;
            }
        }
    }
}
