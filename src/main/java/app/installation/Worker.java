/*
 * Several unrelated jobs live in one class, chosen by the final kind field, with the untyped slots
 * primary, secondary and tertiary holding that job's state. Every constructor sets kind and fills
 * the slots, and the methods cast the slots back to the types their job expects. The jobs include
 * creating an installation over HTTP and storing the returned auth token, carrying auth requests
 * forward from token or user lookups, computing an AES-CMAC tag, replacing a file through ".new"
 * and ".bak" siblings, sending drawables to the right transcoder, and building a "name{key=value}"
 * string from a linked chain of Workers. Methods other than clone, toString, failWith and
 * dispatchResult read the slots without checking kind, so each caller must use only the methods
 * that match the constructor it called.
 */
package app.installation;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.activity.i_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.h_2;
import com.google.android.gms.internal.firebase_auth_api.zzwh;
import com.google.android.gms.internal.firebase_auth_api.zzwj;
import com.google.android.gms.internal.firebase_auth_api.zzwq;
import com.google.android.gms.internal.firebase_auth_api.zzxo;
import com.google.android.gms.internal.firebase_auth_api.zzxq;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzwl;
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.k_2;
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.zzcq;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.UserProfileChangeRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ScheduledFuture;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import action.ActionListener;

import analytics.TagContainer;
import analytics.TagManager;
import analytics.TrackerImpl;

import auth.AuthService;
import auth.EmailCredentialRequest;
import auth.ErrorListener;
import auth.ListenerAdapter;
import auth.ProfileUpdateRequest;
import auth.ProviderHelper;
import auth.ProviderState;
import auth.ResultCallback;
import auth.ResultListener;
import auth.SetPhoneRequest;
import auth.CipherFactory;
import auth.KeyLengthCheck;
import auth.NameView;
import auth.UpdateEmailRequest;

import binding.LayoutGuideCategoryBinding;

import bitmap.BitmapResource;

import checkpoint.Checkpoint;

import detection.ComponentRegistry;
import detection.Component;
import detection.FidValue;
import detection.FisClient;
import app.mlkit.JsonObject;
import app.mlkit.TimingTracker;
import detection.TokenType;
import app.mlkit.Validatable;

import app.player.AsciiEncoder;

import engine.Resource;

import frame.ArgHolder;

import gif.GifDrawable;

import http.AppRuntime;
import http.CommentsBinding;
import http.HttpCall;
import http.HttpResponse;
import http.LikeButtonBinding;
import http.ResponseBody;
import http.VideoFeedHolder;

import load.Options;

import metrics.ErrorHandler;
import metrics.MetricsLogger;

import org.json.JSONArray;
import org.json.JSONObject;

import proto.ProtoField;

import recycle.BitmapPool;

import settings.WebSettingsHolder;

import shape.Pair;

import tasks.OnCompleteListener;
import tasks.Task;

import tracking.AuthTokenInfo;
import tracking.Tracker;

import transcode.Transcoder;

import util.ByteUtils;
import util.IconResolver;

import vision.Attachable;
import vision.FidHolder;
import vision.InstallationConfig;
import vision.JsonObjectNode;
import vision.JsonParser;
import vision.ProtoMessage3;
import vision.RequestMetrics;

/**
 * One type that implements several callback and helper interfaces, so a single object can be
 * handed to whichever API its role needs. The constructor used decides which interface methods are
 * meaningful for that object.
 */
public class Worker implements Transcoder, OnCompleteListener, ResultListener, ErrorListener, Attachable, Validatable {
    // Selects which of the roles below this instance plays.
    public final int kind;
    /**
     * The meaning and runtime type of the three slots depend on kind; each constructor below
     * documents its own layout, and the methods cast them without checks.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Kind 26: sends the create-installation POST through FisClient.post, parses the JSON reply
     * and, on success, stores a new AuthTokenInfo on the FisClient and returns true. Every failure
     * (no reply, unparsable JSON, missing members) returns false after logging. Failures are also
     * reported to the shared TimingTracker held in tertiary.
     */
    @Override
    public boolean tryValidate() {
        Object obj = this.primary;
        com.google.android.gms.internal.mlkit_vision_object_detection_bundled.g_2 createEvent = com.google.android.gms.internal.mlkit_vision_object_detection_bundled.g_2.INSTALLATION_ID_FIS_CREATE_INSTALLATION;
        // The URL is the client's base URL followed by "/projects/<projectId>/installations"; for
        // project "p" the path ends in "/projects/p/installations".
        String url = String.format("%s/projects/%s/installations", ((FisClient) obj).baseUrl, ((FisClient) obj).settings.projectId());
        AppRuntime.Builder headersBuilder = new AppRuntime.Builder();
        headersBuilder.add("x-goog-api-key", ((FisClient) obj).settings.apiKey());
        AppRuntime headers = new AppRuntime(headersBuilder);
        // The body carries the fid from secondary, the app id and two fixed values; String.format
        // inserts each value as-is between single quotes.
        String requestJson = String.format("{fid: '%s', appId: '%s', authVersion: '%s', sdkVersion: '%s'}", ((FidValue) this.secondary).value, ((FisClient) obj).settings.appId(), "FIS_v2", "o:a:mlkit:1.0.0");
        // The clock is read before the request is sent, so the computed token expiry is counted
        // from send time and the request's own latency shortens the token's life.
        long currentTimeMillis = System.currentTimeMillis();
        TimingTracker timingTracker = new TimingTracker();
        timingTracker.markStart();
        // Both trackers travel with the request: the shared one from tertiary and a fresh local
        // one that times only this call.
        String post = ((FisClient) obj).post(headers, url, requestJson, (TimingTracker) this.tertiary, timingTracker);
        timingTracker.markStop();
        // A null reply means the POST produced no usable body; timing is closed here because this
        // return happens before the try whose finally would otherwise do it.
        if (post == null) {
            WebSettingsHolder webSettingsHolder = ((FisClient) obj).listener;
            webSettingsHolder.finishTiming(createEvent, timingTracker);
            return false;
        }
        // The finally below closes the timing exactly once for each of the three returns inside
        // this try.
        try {
            JsonObject asJsonObject;
            try {
                asJsonObject = JsonParser.parse(post).asJsonObject();
            } catch (IllegalStateException | NullPointerException | zzcq parseError) {
                StringBuilder sb3 = new StringBuilder(post.length() + 44 + String.valueOf(url).length());
                sb3.append("Error parsing JSON object returned from <");
                sb3.append(url);
                sb3.append(">:\n");
                sb3.append(post);
                Log.e("MLKitFbInstsRestClient", sb3.toString(), parseError);
                k_2 malformedResult = k_2.RPC_RETURNED_MALFORMED_RESULT;
                timingTracker.addEvent(malformedResult);
                ((TimingTracker) this.tertiary).pendingQueue.report(malformedResult);
                return false;
            }
            try {
                // A missing member or one of the wrong JSON type surfaces as one of the exceptions
                // caught below, which turns the whole reply into an invalid result.
                String name = asJsonObject.getMember("name").getAsString();
                FidValue fidValue = new FidValue(asJsonObject.getMember("fid").getAsString());
                String refreshToken = asJsonObject.getMember("refreshToken").getAsString();
                JsonObject authToken = asJsonObject.getAuthToken();
                String token = authToken.getMember("token").getAsString();
                String expiresIn = authToken.getMember("expiresIn").getAsString();
                // The expiry is an absolute time, derived from the request start time and the
                // "expiresIn" text by FisClient.expiryFrom.
                long expiry = FisClient.expiryFrom(currentTimeMillis, expiresIn);
                String nameText = String.valueOf(name);
                Log.i("MLKitFbInstsRestClient", nameText.length() != 0 ? "installation name: ".concat(nameText) : new String("installation name: "));
                String fidText = String.valueOf(fidValue.value);
                Log.d("MLKitFbInstsRestClient", fidText.length() != 0 ? "fid: ".concat(fidText) : new String("fid: "));
                Log.d("MLKitFbInstsRestClient", expiresIn.length() != 0 ? "auth token expires in: ".concat(expiresIn) : new String("auth token expires in: "));
                Log.d("MLKitFbInstsRestClient", new StringBuilder(39).append("auth token expiry: ").append(expiry).toString());
                ((FisClient) obj).token = new AuthTokenInfo(fidValue, refreshToken, token, expiry);
                return true;
            } catch (NullPointerException | IllegalStateException | ClassCastException traverseError) {
                String parsedJson = asJsonObject.toString();
                StringBuilder sb2 = new StringBuilder(post.length() + 75 + String.valueOf(url).length() + parsedJson.length());
                sb2.append("Error traversing JSON object returned from url <");
                sb2.append(url);
                sb2.append(">:\nraw json:\n");
                sb2.append(post);
                sb2.append("\nparsed json:\n");
                sb2.append(parsedJson);
                Log.e("MLKitFbInstsRestClient", sb2.toString(), traverseError);
                k_2 invalidResult = k_2.RPC_RETURNED_INVALID_RESULT;
                timingTracker.addEvent(invalidResult);
                ((TimingTracker) this.tertiary).pendingQueue.report(invalidResult);
                return false;
            }
        } finally {
            ((FisClient) obj).listener.finishTiming(createEvent, timingTracker);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Only kind 17 makes a deep copy; every other kind falls back to the default
        // field-by-field Object.clone.
        if (this.kind != 17) {
            return super.clone();
        }
        // The copy's constructor clones the already cloned primary again to build its secondary,
        // so the original secondary is not carried over; the list entries are then cloned one by
        // one so the two lists share no Checkpoint.
        Worker worker = new Worker(((Checkpoint) this.primary).clone());
        Iterator it = ((List) this.tertiary).iterator();
        while (it.hasNext()) {
            ((List) worker.tertiary).add(((Checkpoint) it.next()).clone());
        }
        return worker;
    }

    /**
     * Kind 0: keeps the call and the error handler, and looks up the "object-detection" entry in
     * ComponentRegistry once, at construction time.
     */
    public Worker(Call call, ErrorHandler errorHandler) {
        this.kind = 0;
        Component component = ComponentRegistry.get("object-detection");
        this.primary = call;
        this.secondary = component;
        this.tertiary = errorHandler;
    }

    /**
     * Kind 15 takes the default branch of failWith and dispatchResult, which builds a profile
     * update from the UserProfileChangeRequest.
     */
    public Worker(WebSettingsHolder webSettingsHolder, UserProfileChangeRequest userProfileChangeRequest, ResultCallback resultCallback) {
        this.kind = 15;
        this.tertiary = webSettingsHolder;
        this.primary = userProfileChangeRequest;
        this.secondary = resultCallback;
    }

    /**
     * Turns a failure message into a Status through IconResolver and completes the role's callback
     * with it; kind 14 instead passes the raw message on to the ErrorListener it wraps.
     */
    @Override
    public void failWith(String str) {
        switch (this.kind) {
            case 9:
                Status status = IconResolver.toStatus(str);
                ((ResultCallback) this.secondary).complete(status);
                return;
            case 10:
                Status status2 = IconResolver.toStatus(str);
                ((ResultCallback) this.secondary).complete(status2);
                return;
            case 11:
                Status status3 = IconResolver.toStatus(str);
                ((ResultCallback) this.secondary).complete(status3);
                return;
            // Kind 12 keeps a token response in secondary, so its callback is reached through the
            // ProviderState in tertiary.
            case 12:
                Status status4 = IconResolver.toStatus(str);
                ((ProviderState) this.tertiary).callback.complete(status4);
                return;
            case 13:
                Status status5 = IconResolver.toStatus(str);
                ((ResultCallback) this.secondary).complete(status5);
                return;
            // Kind 14 forwards the raw message without converting it, so the outer listener
            // decides how to report it.
            case 14:
                ((ErrorListener) this.primary).failWith(str);
                return;
            // Covers kind 15 and any kind not listed, which must have a ResultCallback in
            // secondary or the cast fails.
            default:
                Status status6 = IconResolver.toStatus(str);
                ((ResultCallback) this.secondary).complete(status6);
                return;
        }
    }

    /**
     * Receives the result of an earlier auth call and uses it to start the next one; obj must be
     * the type that the kind's branch casts it to.
     */
    @Override
    public void dispatchResult(Object obj) {
        switch (this.kind) {
            case 9:
                // Kind 9: builds the email-link request from the stored credential and the S value
                // of the result, then starts the sign-in with the stored callback.
                zzwq emailResult = (zzwq) obj;
                EmailCredentialRequest emailCredentialRequest = new EmailCredentialRequest((EmailAuthCredential) this.primary, emailResult.S);
                ((WebSettingsHolder) this.tertiary).signInWithEmailLink(emailCredentialRequest, (ResultCallback) this.secondary);
                return;
            case 10:
                // Kind 10: the stored request is changed in place by copying the result's S into
                // its email before it is sent.
                zzwq updateResult = (zzwq) obj;
                UpdateEmailRequest updateEmailRequest = (UpdateEmailRequest) this.primary;
                updateEmailRequest.email = updateResult.S;
                ((AuthService) ((WebSettingsHolder) this.tertiary).service).updateEmail(null, updateEmailRequest, new ListenerAdapter<>(this, this));
                return;
            case 11:
                zzwq verifyResult = (zzwq) obj;
                // Kind 11: f0 is set and S copied onto the stored request before it is sent, with
                // h_2.e applied to the value first.
                zzxq verifyRequest = (zzxq) this.primary;
                verifyRequest.f0 = true;
                h_2.e(verifyResult.S);
                verifyRequest.S = verifyResult.S;
                ((AuthService) ((WebSettingsHolder) this.tertiary).service).sendEmailVerification(null, (zzxq) this.primary, new ListenerAdapter<>(this, this, null));
                return;
            case 12:
                // Kind 12: a null or empty user list ends the flow with "No users." on the
                // ErrorListener rather than on the callback; otherwise only the first user is
                // used.
                List<zzwj> list = ((zzwh) obj).R.R;
                if (list != null && !list.isEmpty()) {
                    ProfileUpdateRequest profileUpdateRequest = new ProfileUpdateRequest();
                    String str = ((zzwq) this.secondary).S;
                    h_2.e(str);
                    profileUpdateRequest.idToken = str;
                    String str2 = ((ProviderState) this.tertiary).providerId;
                    h_2.e(str2);
                    ((zzxo) profileUpdateRequest.deleteAttributes).S.add(str2);
                    ProviderState providerState = (ProviderState) this.tertiary;
                    WebSettingsHolder.updateUser(providerState.holder, providerState.callback, (zzwq) this.secondary, list.get(0), profileUpdateRequest, (ErrorListener) this.primary);
                    return;
                }
                ((ErrorListener) this.primary).failWith("No users.");
                return;
            case 13:
                zzwq phoneResult = (zzwq) obj;
                SetPhoneRequest setPhoneRequest = (SetPhoneRequest) this.primary;
                setPhoneRequest.phone = phoneResult.S;
                ((AuthService) ((WebSettingsHolder) this.tertiary).service).updatePhone(null, setPhoneRequest, new ActionListener(this));
                return;
            case 14:
                // Kind 14: same empty check as kind 12 (its message has no period); with users
                // present, the first user and the stored token response go to linkProvider.
                List<zzwj> list2 = ((zzwh) obj).R.R;
                if (list2 != null && !list2.isEmpty()) {
                    ((ProviderHelper) this.tertiary).primary.linkProvider((zzwq) this.secondary, list2.get(0));
                    return;
                }
                ((ErrorListener) this.primary).failWith("No users");
                return;
            default:
                // Default (kind 15): copies the result's S into the request as the id token, then
                // decides separately whether the display name and the photo are part of the
                // update.
                zzwq profileResult = (zzwq) obj;
                ProfileUpdateRequest profileUpdateRequest2 = new ProfileUpdateRequest();
                h_2.e(profileResult.S);
                profileUpdateRequest2.idToken = profileResult.S;
                UserProfileChangeRequest userProfileChangeRequest = (UserProfileChangeRequest) this.primary;
                boolean changePhoto = true;
                // Name rule: with T false and R null the name is left out. With R set to "Ann" the
                // displayName becomes "Ann". With T true and R null, "DISPLAY_NAME" is added to
                // the attributes list instead.
                if (userProfileChangeRequest.T || userProfileChangeRequest.R != null) {
                    String str3 = userProfileChangeRequest.R;
                    if (str3 == null) {
                        ((zzxo) profileUpdateRequest2.attributes).S.add("DISPLAY_NAME");
                    } else {
                        profileUpdateRequest2.displayName = str3;
                    }
                }
                UserProfileChangeRequest userProfileChangeRequest2 = (UserProfileChangeRequest) this.primary;
                // Photo rule: the photo is left out only when U is false and V is null. Otherwise
                // a null S adds "PHOTO_URL" to the attributes list and a non-null S becomes
                // photoUrl.
                if (!userProfileChangeRequest2.U && userProfileChangeRequest2.V == null) {
                    changePhoto = false;
                }
                if (changePhoto) {
                    String str4 = userProfileChangeRequest2.S;
                    if (str4 == null) {
                        ((zzxo) profileUpdateRequest2.attributes).S.add("PHOTO_URL");
                    } else {
                        profileUpdateRequest2.photoUrl = str4;
                    }
                }
                // This worker itself is passed along with the callback and the token result when
                // the update is sent.
                WebSettingsHolder.updateProfile((WebSettingsHolder) this.tertiary, (ResultCallback) this.secondary, profileResult, profileUpdateRequest2, this);
                return;
        }
    }

    /**
     * Kind 26: the FIS client, the fid to register and the shared TimingTracker used by
     * tryValidate.
     */
    public Worker(FisClient fisClient, FidValue fidValue, TimingTracker timingTracker) {
        this.kind = 26;
        this.primary = fisClient;
        this.secondary = fidValue;
        this.tertiary = timingTracker;
    }

    /**
     * Kind 22: performs the same create-installation exchange as tryValidate, but builds and runs
     * the HTTP call itself. It returns true only when a 2xx body parses and holds every expected
     * member, after which a new token is stored on the InstallationConfig.
     */
    @Override
    public boolean createInstallationHttp() {
        Object obj = this.primary;
        com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2 rpcError = com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.RPC_ERROR;
        com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2 createEvent = com.google.android.gms.internal.mlkit_vision_internal_vkp.a_2.INSTALLATION_ID_FIS_CREATE_INSTALLATION;
        String url = String.format("%s/projects/%s/installations", ((InstallationConfig) obj).baseUrl, ((InstallationConfig) obj).settings.projectId());
        // Headers are collected as a flat list of name then value; the name and value are checked
        // first, and the value is trimmed before it is stored.
        ArrayList arrayList = new ArrayList(20);
        String apiKey = ((InstallationConfig) obj).settings.apiKey();
        AppRuntime.checkName("x-goog-api-key");
        AppRuntime.checkValue(apiKey, "x-goog-api-key");
        arrayList.add("x-goog-api-key");
        arrayList.add(apiKey.trim());
        String[] headerValues = (String[]) arrayList.toArray(new String[arrayList.size()]);
        String requestJson = String.format("{fid: '%s', appId: '%s', authVersion: '%s', sdkVersion: '%s'}", ((FidHolder) this.secondary).value, ((InstallationConfig) obj).settings.appId(), "FIS_v2", "o:a:mlkit:1.0.0");
        long currentTimeMillis = System.currentTimeMillis();
        RequestMetrics requestMetrics = new RequestMetrics();
        requestMetrics.start();
        String str = null;
        // The JSON text is wrapped as a request body of InstallationConfig.MEDIA_TYPE and sent
        // with POST.
        CommentsBinding requestBody = CommentsBinding.create(InstallationConfig.MEDIA_TYPE, requestJson);
        VideoFeedHolder.Builder builder = new VideoFeedHolder.Builder();
        AppRuntime.Builder headersBuilder = new AppRuntime.Builder();
        Collections.addAll(headersBuilder.values, headerValues);
        builder.headers = headersBuilder;
        builder.url(url);
        builder.method("POST", requestBody);
        VideoFeedHolder build = builder.build();
        HttpCall call = ((InstallationConfig) obj).client.newCall(build);
        HttpResponse httpResponse = null;
        try {
            // A connection failure or timeout leaves httpResponse null, so str stays null and the
            // method later returns false after recording NO_CONNECTION in both places.
            httpResponse = ((LikeButtonBinding) call).execute();
        } catch (IOException e) {
            Log.e("MLKitFbInstsRestClient", i_2.a(new StringBuilder(String.valueOf(url).length() + 62), "Connection error (or timeout) sending HTTPS POST request to <", url, ">"), e);
            com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2 noConnection = com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.NO_CONNECTION;
            requestMetrics.listener.report(noConnection);
            ((RequestMetrics) this.tertiary).errorSink.report(noConnection);
        }
        // Any status outside 200 to 299 is an error; for example 201 is read as success and 404
        // takes this branch.
        if (httpResponse != null) {
            int code = httpResponse.code;
            requestMetrics.statusCode = code;
            if (code < 200 || code >= 300) {
                StringBuilder sb = new StringBuilder(String.valueOf(url).length() + 57);
                sb.append("Got HTTP status ");
                sb.append(code);
                sb.append(" from HTTPS POST request to <");
                sb.append(url);
                sb.append(">");
                Log.e("MLKitFbInstsRestClient", sb.toString());
                String errorBody;
                try {
                    ResponseBody responseBody = httpResponse.body;
                    try {
                        errorBody = responseBody.string();
                    } catch (Throwable th) {
                        // If reading the body throws, a close is still attempted; any failure from
                        // that close is dropped so the first exception is the one rethrown.
                        if (responseBody != null) {
                            try {
                                responseBody.close();
                            } catch (Throwable suppressed) {
                                // the original failure is rethrown below
                            }
                        }
                        throw th;
                    }
                    responseBody.close();
                } catch (IOException unused) {
                    errorBody = "<none>";
                }
                String errorBodyText = String.valueOf(errorBody);
                Log.d("MLKitFbInstsRestClient", errorBodyText.length() != 0 ? "HTTP Response Body:\n".concat(errorBodyText) : new String("HTTP Response Body:\n"));
                // An error status is recorded as RPC_ERROR both on this request's metrics and on
                // the shared sink in tertiary.
                requestMetrics.listener.report(rpcError);
                ((RequestMetrics) this.tertiary).errorSink.report(rpcError);
            } else {
                // On success the body text becomes str; an IOException while reading it is logged
                // and recorded as RPC_ERROR, and str stays null.
                try {
                    ResponseBody responseBody2 = httpResponse.body;
                    String body;
                    try {
                        body = responseBody2.string();
                    } catch (Throwable th) {
                        if (responseBody2 != null) {
                            try {
                                responseBody2.close();
                            } catch (Throwable suppressed) {
                                // the original failure is rethrown below
                            }
                        }
                        throw th;
                    }
                    responseBody2.close();
                    str = body;
                } catch (IOException e) {
                    Log.e("MLKitFbInstsRestClient", i_2.a(new StringBuilder(String.valueOf(url).length() + 60), "Error retrieving response body from HTTPS POST request to <", url, ">"), e);
                    requestMetrics.listener.report(rpcError);
                    ((RequestMetrics) this.tertiary).errorSink.report(rpcError);
                }
            }
        }
        // Metrics are stopped before any return so every later path reports a finished
        // measurement.
        requestMetrics.finish();
        // A null str covers no connection, a non-2xx status and an unreadable body alike; all
        // three return false here.
        if (str == null) {
            MetricsLogger metricsLogger = ((InstallationConfig) obj).listener;
            metricsLogger.finishMetrics(createEvent, requestMetrics);
            return false;
        }
        // The finally below closes the metrics for every return that follows the parse attempt.
        try {
            JsonObjectNode json;
            try {
                json = LayoutGuideCategoryBinding.parse(str).asJsonObject();
            } catch (IllegalStateException | NullPointerException | zzwl parseError) {
                StringBuilder sb4 = new StringBuilder(str.length() + 44 + String.valueOf(url).length());
                sb4.append("Error parsing JSON object returned from <");
                sb4.append(url);
                sb4.append(">:\n");
                sb4.append(str);
                Log.e("MLKitFbInstsRestClient", sb4.toString(), parseError);
                com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2 malformedResult = com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.RPC_RETURNED_MALFORMED_RESULT;
                requestMetrics.listener.report(malformedResult);
                ((RequestMetrics) this.tertiary).errorSink.report(malformedResult);
                return false;
            }
            try {
                String name = json.getMember("name").getAsString();
                FidHolder fidHolder = new FidHolder(json.getMember("fid").getAsString());
                String refreshToken = json.getMember("refreshToken").getAsString();
                JsonObjectNode authToken = json.getAuthToken();
                String token = authToken.getMember("token").getAsString();
                String expiresIn = authToken.getMember("expiresIn").getAsString();
                // Only a trailing "s" is removed before parsing: "3600s" gives 3600, times 1000 is
                // 3,600,000 ms added to the send time. A value that still is not a number throws
                // NumberFormatException, which the catch below does not list, though the finally
                // still runs.
                long expiry = (Long.parseLong(expiresIn.replaceFirst("s$", "")) * 1000) + currentTimeMillis;
                String nameText = String.valueOf(name);
                Log.i("MLKitFbInstsRestClient", nameText.length() != 0 ? "installation name: ".concat(nameText) : new String("installation name: "));
                String fidText = String.valueOf(fidHolder.value);
                Log.d("MLKitFbInstsRestClient", fidText.length() != 0 ? "fid: ".concat(fidText) : new String("fid: "));
                Log.d("MLKitFbInstsRestClient", expiresIn.length() != 0 ? "auth token expires in: ".concat(expiresIn) : new String("auth token expires in: "));
                Log.d("MLKitFbInstsRestClient", new StringBuilder(39).append("auth token expiry: ").append(expiry).toString());
                ((InstallationConfig) obj).token = new AuthTokenInfo(fidHolder, refreshToken, token, expiry);
                return true;
            } catch (NullPointerException | IllegalStateException | ClassCastException traverseError) {
                String parsedJson = json.toString();
                StringBuilder sb3 = new StringBuilder(str.length() + 75 + String.valueOf(url).length() + parsedJson.length());
                sb3.append("Error traversing JSON object returned from url <");
                sb3.append(url);
                sb3.append(">:\nraw json:\n");
                sb3.append(str);
                sb3.append("\nparsed json:\n");
                sb3.append(parsedJson);
                Log.e("MLKitFbInstsRestClient", sb3.toString(), traverseError);
                com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2 invalidResult = com.google.android.gms.internal.mlkit_vision_internal_vkp.b_2.RPC_RETURNED_INVALID_RESULT;
                requestMetrics.listener.report(invalidResult);
                ((RequestMetrics) this.tertiary).errorSink.report(invalidResult);
                return false;
            }
        } finally {
            ((InstallationConfig) obj).listener.finishMetrics(createEvent, requestMetrics);
        }
    }

    /**
     * Kind 14: the helper whose linkProvider is called, the listener for failures and the token
     * response sent along with the first user.
     */
    public Worker(ProviderHelper providerHelper, ErrorListener errorListener, zzwq tokenResponse) {
        this.kind = 14;
        this.tertiary = providerHelper;
        this.primary = errorListener;
        this.secondary = tokenResponse;
    }

    /**
     * Kind 12: the provider state (holder, callback, provider id), the listener for failures and
     * the token response whose S becomes the id token.
     */
    public Worker(ProviderState providerState, ErrorListener errorListener, zzwq tokenResponse) {
        this.kind = 12;
        this.tertiary = providerState;
        this.primary = errorListener;
        this.secondary = tokenResponse;
    }

    /**
     * Ignores its argument and returns whatever tertiary holds for this kind.
     */
    public Object getTertiary(ArgHolder argHolder) {
        return this.tertiary;
    }

    /**
     * Kind 11: the verification request is kept so dispatchResult can fill it in before sending.
     */
    public Worker(WebSettingsHolder webSettingsHolder, zzxq verifyRequest, ResultCallback resultCallback) {
        this.kind = 11;
        this.tertiary = webSettingsHolder;
        this.primary = verifyRequest;
        this.secondary = resultCallback;
    }

    /**
     * Kind 9: the email credential is kept so dispatchResult can combine it with the returned S
     * value.
     */
    public Worker(WebSettingsHolder webSettingsHolder, EmailAuthCredential emailAuthCredential, ResultCallback resultCallback) {
        this.kind = 9;
        this.tertiary = webSettingsHolder;
        this.primary = emailAuthCredential;
        this.secondary = resultCallback;
    }

    /**
     * Kind 10: the email update request is completed in place by dispatchResult.
     */
    public Worker(WebSettingsHolder webSettingsHolder, UpdateEmailRequest updateEmailRequest, ResultCallback resultCallback) {
        this.kind = 10;
        this.tertiary = webSettingsHolder;
        this.primary = updateEmailRequest;
        this.secondary = resultCallback;
    }

    /**
     * Kind 13: the phone update request is completed in place by dispatchResult.
     */
    public Worker(WebSettingsHolder webSettingsHolder, SetPhoneRequest setPhoneRequest, ResultCallback resultCallback) {
        this.kind = 13;
        this.tertiary = webSettingsHolder;
        this.primary = setPhoneRequest;
        this.secondary = resultCallback;
    }

    /**
     * Kind 8: stores the AES key and prepares the two CMAC subkeys by encrypting one all-zero
     * block with it. The key length is checked before anything else is built.
     */
    public Worker(byte[] key) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        this.kind = 8;
        KeyLengthCheck.checkKeyLength(key.length);
        this.primary = new SecretKeySpec(key, "AES");
        Cipher cipher = CipherFactory.INSTANCE.getCipher("AES/ECB/NoPadding");
        // Mode 1 is Cipher.ENCRYPT_MODE; both subkeys come from this one encryption.
        cipher.init(1, (SecretKey) this.primary);
        // The first subkey, used when the message ends on a full block, goes in secondary; the
        // second, used for a padded last block, is derived from it again and goes in tertiary.
        byte[] generateSubkey = ByteUtils.generateSubkey(cipher.doFinal(new byte[16]));
        this.secondary = generateSubkey;
        this.tertiary = ByteUtils.generateSubkey(generateSubkey);
    }

    public Worker(Date date, TokenType tokenType, String str) {
        this.kind = 28;
        this.primary = date;
        this.secondary = tokenType;
        this.tertiary = str;
    }

    /**
     * Kind 8: computes the AES-CMAC of data in CBC style and returns the first outputLength bytes
     * of the 16-byte tag. Anything above 16 is rejected up front.
     */
    @Override
    public byte[] deriveAesCmac(byte[] data, int outputLength) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] lastBlock;
        if (outputLength > 16) {
            throw new InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes");
        }
        Cipher cipher = CipherFactory.INSTANCE.getCipher("AES/ECB/NoPadding");
        cipher.init(1, (SecretKey) this.primary);
        int length = data.length;
        // The block count is at least 1: 20 bytes give ceil(1.25) = 2 blocks, and an empty array
        // still gives 1.
        int max = Math.max(1, (int) Math.ceil(length / 16.0d));
        // A message ending on a full block has its last 16 bytes XORed with the first subkey; 32
        // bytes gives 2 blocks, and bytes 16 to 31 are used.
        if (max * 16 == length) {
            lastBlock = ProtoMessage3.xorRange(data, (max - 1) * 16, (byte[]) this.secondary, 0, 16);
        } else {
            // Otherwise the leftover bytes are padded to a block and XORed with the second subkey;
            // 20 bytes leaves 4, and an empty message pads an empty range.
            lastBlock = ProtoMessage3.xorBlocks(ByteUtils.padToBlock(Arrays.copyOfRange(data, (max - 1) * 16, length)), (byte[]) this.tertiary);
        }
        // Every block except the last is chained from an all-zero start: each one is XORed into
        // the state and encrypted.
        byte[] state = new byte[16];
        for (int i = 0; i < max - 1; i++) {
            state = cipher.doFinal(ProtoMessage3.xorRange(state, 0, data, i * 16, 16));
        }
        // The prepared last block is XORed with the chain state and encrypted, and the result is
        // cut to outputLength bytes.
        return Arrays.copyOf(cipher.doFinal(ProtoMessage3.xorBlocks(lastBlock, state)), outputLength);
    }

    /**
     * Kind 2: keeps the ViewPager2, its listener and the RecyclerView together.
     */
    public Worker(ViewPager2 viewPager2, androidx.viewpager2.widget.e_2 listener, RecyclerView recyclerView) {
        this.kind = 2;
        this.primary = viewPager2;
        this.secondary = listener;
        this.tertiary = recyclerView;
    }

    /**
     * Sets kind straight from the argument, so any number is accepted; only the listed kinds get
     * special slot contents.
     */
    public Worker(int i) {
        this.kind = i;
        switch (i) {
            // Kind 17 starts from two empty Checkpoints and an empty list, the same shape the
            // Checkpoint constructor produces.
            case 17:
                this.primary = new Checkpoint("", 0L, null);
                this.secondary = new Checkpoint("", 0L, null);
                this.tertiary = new ArrayList();
                return;
            // These kinds keep all three slots null; kind 18 is the chain node that append2 fills
            // in afterwards.
            case 18:
            case 20:
            case 21:
            case 23:
            case 24:
            case 25:
            case 29:
                return;
            // Kind 27 starts with an empty JSON object, the DEFAULT token type and an empty JSON
            // array.
            case 27:
                this.primary = new JSONObject();
                this.secondary = TokenType.DEFAULT;
                this.tertiary = new JSONArray();
                return;
            // Every other kind gets a fresh ArgHolder, which bindArgs writes into.
            default:
                this.primary = new ArgHolder();
                this.tertiary = null;
                return;
        }
    }

    /**
     * Kind 5: the bitmap pool plus the transcoder for bitmap drawables (secondary) and the one for
     * GIF drawables (tertiary).
     */
    public Worker(BitmapPool bitmapPool, Transcoder transcoder, Transcoder transcoder2) {
        this.kind = 5;
        this.primary = bitmapPool;
        this.secondary = transcoder;
        this.tertiary = transcoder2;
    }

    /**
     * Kind 6: the messaging client, the key of a pending entry in its map and the future to cancel
     * once the task completes.
     */
    public Worker(com.google.android.gms.cloudmessaging.a_2 client, String str, ScheduledFuture scheduledFuture) {
        this.kind = 6;
        this.primary = client;
        this.secondary = str;
        this.tertiary = scheduledFuture;
    }

    /**
     * Kind 7: an empty concurrent map, later read by lookupByBytes, and a Class in tertiary.
     */
    public Worker(Class cls) {
        this.kind = 7;
        this.primary = new ConcurrentHashMap();
        this.tertiary = cls;
    }

    /**
     * Kind 4: tertiary is set to null and then overwritten, so it ends up holding obj.
     */
    public Worker(Object obj) {
        this.kind = 4;
        this.primary = new ArgHolder();
        this.tertiary = null;
        this.tertiary = obj;
    }

    /**
     * Kind 1: for "data.bin" the new-content file is "data.bin.new" and the backup is
     * "data.bin.bak", both next to the target.
     */
    public Worker(File file) {
        this.kind = 1;
        this.primary = file;
        this.secondary = new File(file.getPath() + ".new");
        this.tertiary = new File(file.getPath() + ".bak");
    }

    /**
     * Kind 22: the configuration that owns the client and the token, the fid to register and the
     * shared metrics.
     */
    public Worker(InstallationConfig installationConfig, FidHolder fidHolder, RequestMetrics requestMetrics) {
        this.kind = 22;
        this.primary = installationConfig;
        this.secondary = fidHolder;
        this.tertiary = requestMetrics;
    }

    /**
     * Kind 3: splits a list of Pairs into two lists of keys with matching indexes, so index i of
     * primary and of secondary comes from the same pair.
     */
    public Worker(List list) {
        this.kind = 3;
        this.tertiary = list;
        this.primary = new ArrayList(list.size());
        this.secondary = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            ((List) this.primary).add(((Pair) list.get(i)).first.asKey());
            ((List) this.secondary).add(((Pair) list.get(i)).second.asKey());
        }
    }

    /**
     * Kind 19: one empty kind-18 node acts as the head (secondary) and, for now, the tail
     * (tertiary); a null name throws only after that node exists.
     */
    public Worker(String str) {
        this.kind = 19;
        Worker worker = new Worker(18);
        this.tertiary = worker;
        this.secondary = worker;
        Objects.requireNonNull(str);
        this.primary = str;
    }

    /**
     * Kind 17: keeps the given Checkpoint, a clone of it and an empty list.
     */
    public Worker(Checkpoint checkpoint) {
        this.kind = 17;
        this.primary = checkpoint;
        this.secondary = checkpoint.clone();
        this.tertiary = new ArrayList();
    }

    /**
     * Kind 16: only the Context is set; the TagManager and tracker are created later by
     * initTracker.
     */
    public Worker(Context context) {
        this.kind = 16;
        this.secondary = context;
    }

    /**
     * Adds a name/value node after the current tail and makes it the new tail, then returns this
     * so calls can be chained. A null name is allowed; toString then prints the value alone.
     */
    public Worker append2(String str, Object obj) {
        Worker worker = new Worker(18);
        ((Worker) this.tertiary).tertiary = worker;
        this.tertiary = worker;
        worker.secondary = obj;
        worker.primary = str;
        return this;
    }

    /**
     * Kind 6: when the task completes, its pending entry is removed from the client's map and its
     * scheduled future is cancelled.
     */
    @Override
    public void onComplete(Task task) {
        com.google.android.gms.cloudmessaging.a_2 client = (com.google.android.gms.cloudmessaging.a_2) this.primary;
        String str = (String) this.secondary;
        ScheduledFuture scheduledFuture = (ScheduledFuture) this.tertiary;
        // The removal locks the client's own map, matching other code that locks it.
        synchronized (client.a) {
            client.a.remove(str);
        }
        // Cancelling with false lets a timeout task that is already running finish instead of
        // being interrupted.
        scheduledFuture.cancel(false);
    }

    /**
     * Kind 1: abandons a write by syncing and closing the stream, then deleting the ".new" file;
     * the target file is left as it was. Every failure is only logged, so this method does not
     * throw.
     */
    public void abortWrite(FileOutputStream fileOutputStream) {
        boolean synced;
        try {
            fileOutputStream.getFD().sync();
            synced = true;
        } catch (IOException unused) {
            synced = false;
        }
        if (!synced) {
            Log.e("AtomicFile", "Failed to sync file output stream");
        }
        try {
            fileOutputStream.close();
        } catch (IOException e) {
            Log.e("AtomicFile", "Failed to close file output stream", e);
        }
        if (!((File) this.secondary).delete()) {
            Log.e("AtomicFile", android.support.v4.media.d_2.a("Failed to delete new file ").append((File) this.secondary).toString());
        }
    }

    /**
     * Kind 1: reads the whole target file after first tidying up sibling files. Read errors and a
     * missing target throw IOException.
     */
    public byte[] readAllBytes() throws IOException {
        // An existing ".bak" is renamed over the target before reading, so its content replaces
        // the target's.
        if (((File) this.tertiary).exists()) {
            replaceFile((File) this.tertiary, (File) this.primary);
        }
        // A ".new" file is deleted only when the target also exists; a failed delete is logged and
        // reading goes ahead.
        if (((File) this.secondary).exists() && ((File) this.primary).exists() && !((File) this.secondary).delete()) {
            Log.e("AtomicFile", android.support.v4.media.d_2.a("Failed to delete outdated new file ").append((File) this.secondary).toString());
        }
        FileInputStream fileInputStream = new FileInputStream((File) this.primary);
        try {
            // The buffer starts at available() and grows when more bytes are reported than fit. A
            // 10-byte file fills it in one read, then a zero-length read returns 0 and ends the
            // loop. If available() first reports 0, the loop ends at once with an empty array.
            int available = fileInputStream.available();
            byte[] buffer = new byte[available];
            int i = 0;
            while (true) {
                int read = fileInputStream.read(buffer, i, buffer.length - i);
                if (read <= 0) {
                    break;
                }
                i += read;
                int remaining = fileInputStream.available();
                if (remaining > buffer.length - i) {
                    byte[] grown = new byte[remaining + i];
                    System.arraycopy(buffer, 0, grown, 0, i);
                    buffer = grown;
                }
            }
            return buffer;
        } finally {
            fileInputStream.close();
        }
    }

    /**
     * Moves file onto file2, first removing file2 if it is a directory. Both steps only log on
     * failure, so callers never see an exception from here.
     */
    public static void replaceFile(File file, File file2) {
        if (file2.isDirectory() && !file2.delete()) {
            Log.e("AtomicFile", "Failed to delete file which is a directory " + file2);
        }
        if (!file.renameTo(file2)) {
            Log.e("AtomicFile", "Failed to rename " + file + " to " + file2);
        }
    }

    /**
     * Kind 1: restores any ".bak" over the target, then opens the ".new" file for writing. The
     * stream must end with commitWrite or abortWrite.
     */
    public FileOutputStream openOutputStream() throws IOException {
        if (((File) this.tertiary).exists()) {
            replaceFile((File) this.tertiary, (File) this.primary);
        }
        try {
            return new FileOutputStream((File) this.secondary);
        } catch (FileNotFoundException unused) {
            // Missing parent folders are created and the open is retried once; mkdirs also returns
            // false when the folders already exist, and that case throws as well.
            if (!((File) this.secondary).getParentFile().mkdirs()) {
                throw new IOException(android.support.v4.media.d_2.a("Failed to create directory for ").append((File) this.secondary).toString());
            }
            try {
                return new FileOutputStream((File) this.secondary);
            } catch (FileNotFoundException e) {
                throw new IOException(android.support.v4.media.d_2.a("Failed to create new file ").append((File) this.secondary).toString(), e);
            }
        }
    }

    /**
     * Kind 1: flushes the ".new" file to disk and closes it before renaming it over the target, so
     * the target is replaced in one step; sync and close failures are only logged.
     */
    public void commitWrite(FileOutputStream fileOutputStream) {
        boolean synced;
        try {
            fileOutputStream.getFD().sync();
            synced = true;
        } catch (IOException unused) {
            synced = false;
        }
        if (!synced) {
            Log.e("AtomicFile", "Failed to sync file output stream");
        }
        try {
            fileOutputStream.close();
        } catch (IOException e) {
            Log.e("AtomicFile", "Failed to close file output stream", e);
        }
        replaceFile((File) this.secondary, (File) this.primary);
    }

    /**
     * Kind 5: a BitmapDrawable's bitmap is wrapped in a pooled BitmapResource for the bitmap
     * transcoder, and a GifDrawable's resource goes unchanged to the GIF transcoder.
     */
    @Override
    public Resource<byte[]> transcodeDrawable(Resource<Drawable> resource, Options options) {
        Drawable drawable = resource.get();
        if (drawable instanceof BitmapDrawable) {
            return ((Transcoder) this.secondary).transcodeDrawable(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.primary), options);
        }
        if (drawable instanceof GifDrawable) {
            return ((Transcoder) this.tertiary).transcodeDrawable(resource, options);
        }
        // Any other drawable type yields null, which callers must handle.
        return null;
    }

    /**
     * Kind 16: on the first call creates the TagManager and starts a tracker; later calls find
     * primary set and do nothing. The method is synchronized so two first calls cannot both create
     * them.
     */
    public synchronized void initTracker(String str) {
        if (((TagManager) this.primary) == null) {
            TagManager tagManager = TagManager.getInstance((Context) this.secondary);
            this.primary = tagManager;
            tagManager.setEncoder(new AsciiEncoder(3));
            TagContainer tagContainer = (TagManager) this.primary;
            Tracker tracker;
            // The tracker is created and started while holding the TagManager's lock.
            synchronized (tagContainer) {
                tracker = new TrackerImpl(tagContainer.context, "_GTM_DEFAULT_TRACKER_", null);
                tracker.startTracking();
            }
            this.tertiary = tracker;
        }
    }

    /**
     * Kind 7: wraps the bytes in a NameView to look them up, and returns an empty list instead of
     * null when no entry matches.
     */
    public List lookupByBytes(byte[] key) {
        List list = (List) ((ConcurrentMap) this.primary).get(new NameView(key));
        return list != null ? list : Collections.emptyList();
    }

    /**
     * Kind 19 prints "name{a=1, b=2}" from the chain built by append2; other kinds use
     * Object.toString.
     */
    @Override
    public String toString() {
        if (this.kind != 19) {
            return super.toString();
        }
        StringBuilder sb2 = new StringBuilder(32);
        sb2.append((String) this.primary);
        sb2.append('{');
        String str = "";
        // The walk starts at the node after the head, because the head is an empty placeholder
        // that holds no entry.
        for (Worker worker = (Worker) ((Worker) this.secondary).tertiary; worker != null; worker = (Worker) worker.tertiary) {
            Object obj = worker.secondary;
            boolean isProtoField = worker instanceof ProtoField;
            sb2.append(str);
            String str2 = (String) worker.primary;
            if (str2 != null) {
                sb2.append(str2);
                sb2.append('=');
            }
            // An array is wrapped in an Object[] and printed deeply, then the outer brackets are
            // cut: an int[] {1, 2} gives "[[1, 2]]", which becomes "[1, 2]".
            if (obj != null && obj.getClass().isArray()) {
                String deepToString = Arrays.deepToString(new Object[]{obj});
                sb2.append((CharSequence) deepToString, 1, deepToString.length() - 1);
            } else {
                sb2.append(obj);
            }
            str = ", ";
        }
        return sb2.append('}').toString();
    }

    /**
     * Writes value1 and value2 into the single shared ArgHolder, overwriting the previous call's
     * values, then returns tertiary through getTertiary.
     */
    public Object bindArgs(float f1, float f2, Object value1, Object value2, float f3, float f4, float f5) {
        ArgHolder argHolder = (ArgHolder) this.primary;
        argHolder.arg1 = value1;
        argHolder.arg2 = value2;
        return getTertiary(argHolder);
    }
}
