/*
 * Routes many unrelated callback interfaces through one class: each constructor stores a fixed
 * kind code and one captured target object, and each interface method casts target to the type it
 * expects. Where several kinds share a method (accept, apply, then(Task), execute), a switch on
 * kind picks the branch, and any unlisted kind falls to that method's default branch. Both fields
 * are final, so an instance keeps no mutable state of its own. The tiered-point branch reads and
 * writes static state on TieredPointManager and the SlsLogger singleton. A caller must build the
 * instance with the constructor whose target type matches the method that will be invoked, or the
 * cast throws ClassCastException.
 */
package app.handler;

import android.app.Activity;
import android.content.ClipData;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.firebase.encoders.EncodingException;
import com.renlaro.android.hhostore.MainActivity;
import com.renlaro.android.hhostore.home.dto.ActivityConfig;
import com.renlaro.android.hhostore.home.dto.AddPointResultBean;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.PointInfoBean;
import com.renlaro.android.hhostore.home.fragment.FeedsContainerFragment;
import com.renlaro.android.hhostore.home.widget.PointView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import session.AuthSession;

import app.points.TieredPointManager;

import app.home.feed.TagController;

import app.deeplink.DeferredLinkHandler;

import app.pageview.g_2;

import m5.m_2;
import m5.s_2;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import app.proto.encoding.bc_2;

import fenvato.FeedsConfigCallback;
import fenvato.PointAnimationHandler;
import fenvato.ActionCallback;

import app.tallara.SlsLogger;

import app.rating.CommendTools;

import s5.k_2;

import app.home.ui.MarqueeTask;

import okhttp3.ResponseBody;
import okhttp3.EventListener;

import z9.j0_2;

// Shared callback implementation: kind selects the behaviour, target holds the captured object.
public final class ActionHandler implements
        InputConnectionCompat.OnCommitContentListener,
        LoginClient.OnCompletedListener,
        com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection,
        com.google.android.datatransport.runtime.retries.Function,
        com.google.firebase.inject.Deferred.DeferredHandler,
        com.google.android.gms.tasks.Continuation,
        com.google.android.gms.tasks.SuccessContinuation,
        i5.b_2,
        com.google.android.gms.tasks.OnCompleteListener,
        io.reactivex.functions.Consumer,
        g_2.a_2,
        cg.c_2.a_2,
        dg.a_2.e_2,
        hg.b_2,
        EventListener.Factory
{

    /**
     * Serves kind 21: builds a JSON object with both arguments and hands it as a success result to
     * the captured CompletionHandler. If a put throws JSONException, the trace is printed and the
     * object is still sent, possibly without that key. A null target sends nothing.
     */
    public void d(boolean isDownloadSuccessful, String errorMessage) {
        wendu.dsbridge.CompletionHandler mListener = (wendu.dsbridge.CompletionHandler) target;
        if(mListener != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("isDownloadSuccessful", isDownloadSuccessful);
                obj.put("errorMessage", errorMessage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mListener.a(bridge.JsResult.success(obj));
        }
    }

    /**
     * Fixed by the chosen constructor and never changed. Switches compare against it, for example
     * 14 for a DeferredLinkHandler target.
     */
    public final int kind;
    /**
     * Captured object. Its runtime type must match the cast made by whichever method is later
     * called.
     */
    public final Object target;

    /**
     * Unpacks a key event reply. A null reply, or a JSON object without a boolean "handled",
     * leaves isHandled false, so the event is reported as unhandled. A reply that is not a
     * JSONObject throws ClassCastException.
     */
    @Override
    public void a(Object reply) {
        cg.c_2.a_2 responseHandler = (cg.c_2.a_2) target;
        boolean isHandled = false;
        if (reply != null) {
            try {
                isHandled = ((JSONObject) reply).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        // The response handler is always an instance of this class wrapping the key event callback.
        io.flutter.embedding.android.c_2.c_3.a_2 callback =
                (io.flutter.embedding.android.c_2.c_3.a_2) ((ActionHandler) responseHandler).target;
        ((io.flutter.embedding.android.c_2.b_2.a_2) callback).a(isHandled);
    }

    /**
     * Dispatches consumer results for kinds 14, 15 and 17. Every other kind reaches the default
     * branch, which needs a TieredRuleBean target as kind 18 provides.
     */
    @Override
    public void accept(Object o) {
        switch (kind){
            case 14: {
                DeferredLinkHandler loader = (DeferredLinkHandler) target;
                List list = (List) o;
                // The size is logged before anything else, so an empty list still leaves one log
                // line. The list is stored whether or not it is empty.
                logging.DebugLogger.e(loader.getLogTag() + ",loadGoodsItem,result, items:" + list.size());
                if (!list.isEmpty()) {
                    // Unchecked cast: a non-FenvaToFeedItem element throws inside this loop,
                    // before setGoodsItems runs.
                    for (FenvaToFeedItem item:(List<FenvaToFeedItem>) list){
                        logging.DebugLogger.e(loader.getLogTag() + ",loadGoodsItem,result, item:" + item.title);
                    }
                }
                loader.setGoodsItems(list);
                return;
            }
            case 15: {
                TagController mView = (TagController) target;
                // Only a successful save reaches here, and the body's contents are not read.
                // Hiding the loading animation before reloadAll keeps it from covering the
                // refreshed view.
                ResponseBody v = (ResponseBody) o;
                mView.fragment.hideLoadingAnimation();
                ToastUtils.showShort(com.renlaro.android.hhostore.R.string.favorite_tag_setting_success);
                mView.fragment.reloadAll();
                Log.i(mView.TAG, "saveTag,success");
                return;
            }
            case 17: {
                FeedsContainerFragment feedsContainerFragment = (FeedsContainerFragment) target;
                ActivityConfig it = (ActivityConfig) o;
                // When the fragment has no activity view yet, the config is dropped rather than
                // kept for later.
                if (feedsContainerFragment.getActivityView() != null) {
                    feedsContainerFragment.getActivityView().setInfo(it);
                }
                return;
            }
            default: {
                TieredPointManager.TieredRuleBean rule = (TieredPointManager.TieredRuleBean) target;
                AddPointResultBean it = (AddPointResultBean) o;
                // The whole reward flow runs only for visitors; for a logged-in user the result is
                // ignored.
                if (!AuthSession.isLoggedIn()) {
                    // Lazy creation with a second check inside the class lock, so two racing
                    // threads still end up sharing one logger.
                    if (SlsLogger.instance == null) {
                        synchronized (SlsLogger.class) {
                            if (SlsLogger.instance == null) {
                                SlsLogger.instance = new SlsLogger(null);
                            }
                        }
                    }
                    SlsLogger reporter = SlsLogger.instance;
                    // Progress is reported before it is advanced. For example, progress 0 with a
                    // gain of 10 sends "0" and "10".
                    reporter.sendEvent("tiered_point_activity", "visitor", "add_point_success",
                            String.valueOf(TieredPointManager.progress), String.valueOf(rule.getGainPoint()));
                    Log.d("TieredPointActivity", "report,success:" + it);
                    // Advances only while tiers remain. With 3 rules, progress 2 becomes 3 and the
                    // seen-feed set is cleared for the next tier; at 3 nothing changes.
                    if (TieredPointManager.progress < ((ArrayList) TieredPointManager.tieredRules).size()) {
                        TieredPointManager instance = TieredPointManager.INSTANCE;
                        TieredPointManager.progress++;
                        ((HashSet) TieredPointManager.seenFeeds).clear();
                        instance.scheduleTimeout();
                    }
                    // Persisted after the possible increment so a restart resumes at the new tier.
                    app.pageview.ClickTabStore.putInt("TieredPointActivity_progress", TieredPointManager.progress);
                    TieredPointManager.Callback aVar = TieredPointManager.callback;
                    if (aVar != null) {
                        int points = rule.getGainPoint();
                        // The registered callback must be an ActionCallback, because its fragment
                        // supplies the PointView.
                        ActionCallback pointListener = (ActionCallback) aVar;
                        PointView pointView = pointListener.fragment.pointView;
                        Objects.requireNonNull(pointView);
                        String message = "\u3084\u3063\u305f\u306d\uff01" + points + "\u30dd\u30a4\u30f3\u30c8\u7372\u5f97";
                        // The highlighted number starts after the five-character prefix.
                        int end = String.valueOf(points).length() + 5;
                        SpannableString text = new SpannableString(message);
                        // Colour and size spans cover the same [5, end) range. For 30 points, "30"
                        // has length 2, so end is 7 and indices 5 and 6 (the digits) are
                        // highlighted at 22dp.
                        text.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC700")), 5, end, 0);
                        text.setSpan(new AbsoluteSizeSpan(com.blankj.utilcode.util.SizeUtils.dp2px(22.0F)), 5, end, 0);
                        TextView messageView = pointView.getProcessDescText();
                        if (messageView != null) {
                            messageView.setText(text);
                        }
                        PointInfoBean pointInfo = pointView.pointInfo;
                        // A missing pointInfo counts as a total of 0, which selects the fixed text
                        // below instead of the held total.
                        if ((pointInfo != null ? pointInfo.getTotalNum() : 0) > 0) {
                            TextView totalPointView = pointView.currentPointText;
                            if (totalPointView != null) {
                                StringBuilder builder = new StringBuilder();
                                PointInfoBean currentInfo = pointView.pointInfo;
                                totalPointView.setText(builder.append(currentInfo != null ? currentInfo.getTotalNum() : 0)
                                        .append("\u30dd\u30a4\u30f3\u30c8\u4fdd\u6709").toString());
                            }
                        } else {
                            TextView totalPointView = pointView.currentPointText;
                            if (totalPointView != null) {
                                totalPointView.setText("1\u30dd\u30a4\u30f3\u30c8\u22481\u5186");
                            }
                        }
                        // Refreshes point info from the fragment, then passes the gained points to
                        // PointAnimationHandler for the follow-up animation.
                        pointListener.fragment.fetchPointInfo(false, false, new PointAnimationHandler(pointListener, points)::accept);
                    }
                    // Marks the activity finished once progress equals the rule count. With 3
                    // rules this happens on the third success, and it repeats on any later visitor
                    // success while progress stays at 3.
                    if (TieredPointManager.progress == ((ArrayList) TieredPointManager.tieredRules).size()) {
                        app.pageview.ClickTabStore.putInt("TieredPointActivity_state", 1);
                        TieredPointManager.Callback finishedListener = TieredPointManager.callback;
                        if (finishedListener != null) {
                            Objects.requireNonNull(((ActionCallback) finishedListener).fragment);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Ignores the incoming value and returns an already-completed task holding the captured
     * target.
     */
    @Override
    public com.google.android.gms.tasks.Task then(Object o) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 task = (com.google.firebase.remoteconfig.internal.a_2.a_3) target;
        eb.c_2 page = (eb.c_2) o;
        return com.google.android.gms.tasks.Tasks.forResult(task);
    }

    /**
     * Kind 0: turns IME-committed content into a receive-content call on the captured view.
     */
    public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        View receivingView = (View) target;
        // On API 25 and later, read permission is requested before the URI is used. If the request
        // fails, false is returned and nothing is inserted.
        if (Build.VERSION.SDK_INT >= 25 && (flags
                & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo inputContentInfoObject = (InputContentInfo) inputContentInfo.unwrap();
            if (opts == null) {
                opts = new Bundle();
            } else {
                // The bundle is copied so that adding the parcelable does not alter the caller's
                // bundle.
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfoObject);
        }
        ClipData clip = new ClipData(
                inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri()));
        androidx.core.view.ContentInfoCompat.Builder c = new androidx.core.view.ContentInfoCompat.Builder(clip, 2);
        c.setLinkUri(inputContentInfo.getLinkUri());
        c.setExtras(opts);
        // performReceiveContent returns the part the view did not consume. Null means it took
        // everything, so true is returned only then.
        return androidx.core.view.ViewCompat.performReceiveContent(receivingView, c.build()) == null;
    }

    @Override
    public void handle(com.google.firebase.inject.Provider handler) {
        w9.c_2 crashlytics = (w9.c_2) target;
        Objects.requireNonNull(crashlytics);
        boolean isLoggable = Log.isLoggable("FirebaseCrashlytics", 3);
        if (isLoggable) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        crashlytics.b.set((w9.a_2) handler.get());
    }

    /**
     * Any Throwable, including the checked IOException from openConnection or getResponseCode, is
     * rethrown through sneakyThrow because the Function interface declares none.
     */
    @Override
    public Object apply(Object o) {
        try {
            switch (kind) {
                case 2: {
                    l5.b_2 mBackend = (l5.b_2) target;
                    l5.b_2.a_2 request = (l5.b_2.a_2) o;
                    Objects.requireNonNull(mBackend);
                    bc_2.g("CctTransportBackend", "Making request to: %s", request.a);
                    HttpURLConnection connection = (HttpURLConnection)
                            request.a.openConnection();
                    // Connect timeout is fixed at 30 s; the read timeout comes from the backend's
                    // field g, in milliseconds.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(mBackend.g);
                    connection.setDoOutput(true);
                    // Redirects are not followed here, so the 3xx branch below can return the
                    // Location URL to the caller.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty(
                            "User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    connection.setRequestProperty(
                            "Content-Encoding", "gzip");
                    connection.setRequestProperty(
                            "Content-Type", "application/json");
                    connection.setRequestProperty(
                            "Accept-Encoding", "gzip");
                    // The API key header is added only when the request carries one.
                    String str = request.c;
                    if (str != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // Closing the gzip stream at the end of this block finishes the compressed
                    // body before the response code is read.
                    try (OutputStream outputStream = connection.getOutputStream();
                         GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
                        com.google.firebase.encoders.DataEncoder jsonWriter = mBackend.a;
                        m5.o_2 requestBody = request.b;
                        jsonWriter.encode(requestBody,
                                new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        bc_2.j("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new l5.b_2.b_3(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        bc_2.j("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new l5.b_2.b_3(400, null, 0L);
                    }
                    int responseCode = connection.getResponseCode();
                    bc_2.l("CctTransportBackend", "Status Code: " + responseCode);
                    bc_2.l("CctTransportBackend",
                            "Content-Type: " + connection.getHeaderField("Content-Type"));
                    bc_2.l("CctTransportBackend",
                            "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                    l5.b_2.b_3 b3;
                    // 301, 302 and 307 yield the code plus the Location URL; 200 parses the body;
                    // any other code returns the code alone with 0. A missing Location header
                    // makes new URL throw, and that exception leaves through sneakyThrow.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            b3 = new l5.b_2.b_3(responseCode, null, 0L);
                        } else {
                            try (InputStream inputStream = connection.getInputStream();
                                 InputStream gzipInputStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                                // The third value of the result is field a of the object parsed
                                // from the body.
                                b3 = new l5.b_2.b_3(responseCode, null, ((m_2) s_2.a(new BufferedReader(new InputStreamReader(gzipInputStream)))).a);
                            }
                        }
                    } else {
                        String headerField = connection.getHeaderField("Location");
                        b3 = new l5.b_2.b_3(responseCode, new URL(headerField), 0L);
                    }
                    return b3;
                }
                // Groups cursor rows by the long in column 0, creating the set on first sight. For
                // example, rows (5,a,b) and (5,c,d) give key 5 a set holding two entries built
                // from columns 1 and 2. Reading starts at the cursor's current position; the
                // cursor is not closed here.
                default: {
                    Map<Long, Set<k_2.c_2>> mapForDb = (Map<Long, Set<k_2.c_2>>) target;
                    Cursor cursor = (Cursor) o;
                    while (cursor.moveToNext()) {
                        long campaignId = cursor.getLong(0);
                        Set<k_2.c_2> bindings = mapForDb.get(campaignId);
                        if (bindings == null) {
                            bindings = new HashSet<>();
                            mapForDb.put(campaignId, bindings);
                        }
                        k_2.c_2 triggeringEvent = new k_2.c_2(cursor.getString(1), cursor.getString(2), null);
                        bindings.add(triggeringEvent);
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        Activity activity = (Activity) target;
        if (task.isSuccessful()) {
            logging.DebugLogger.debug("CommendTools_startGooglePlayReview complete");
        }
        if (task.getException() != null) {
            logging.DebugLogger.debug(
                    "CommendTools_startGooglePlayReview error" + task.getException());
            CommendTools.openGooglePlay(activity);
        }
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task newReportTask) {
        // Kind 9 deletes local copies once a report is enqueued; every other kind just releases
        // the latch.
        switch (kind) {
            case 9: {
                j0_2 mReport = (j0_2) target;
                Objects.requireNonNull(mReport);
                if (newReportTask.isSuccessful()) {
                    z9.y_2 report = (z9.y_2) newReportTask.getResult();
                    String message = "Crashlytics report successfully enqueued to DataTransport: " + report.b();
                    boolean isLoggable = Log.isLoggable("FirebaseCrashlytics", 3);
                    if (isLoggable) {
                        Log.d("FirebaseCrashlytics", message, null);
                    }
                    ea.e_2 reportManager = mReport.b;
                    String reportId = report.b();
                    ea.b_2 reportFilter = new ea.b_2(reportId);
                    // Files matching the report id are gathered from the three directories c, e
                    // and d and deleted. Results of delete are not checked.
                    for (File v : (ArrayList<File>) (ArrayList) ea.e_2.a(ea.e_2.e(reportManager.c, reportFilter),
                            ea.e_2.e(reportManager.e, reportFilter), ea.e_2.e(reportManager.d, reportFilter))) {
                        v.delete();
                    }
                    return true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", newReportTask.getException());
                    return false;
                }
            }
            default: {
                // Counts down regardless of whether the task succeeded, so a waiter is released
                // either way.
                CountDownLatch latch = (CountDownLatch) target;
                latch.countDown();
                return null;
            }
        }
    }

    @Override
    public Object execute() {
        // Kind 3 returns the store's n(). Other kinds schedule every active transport context with
        // the value 1 and return null.
        switch (kind) {
            case 3:
                return ((s5.c_2) target).n();
            default: {
                r5.g_2 mReceiver = (r5.g_2) target;
                for (com.google.android.datatransport.runtime.TransportContext jobRequest : mReceiver.b.loadActiveContexts()) {
                    mReceiver.c.schedule(jobRequest, 1);
                }
                return null;
            }
        }
    }

    @Override
    public EventListener create(okhttp3.Call call) {
        // The same listener is returned for every call, so all calls share it.
        return (EventListener) target;
    }

    public boolean g(Object o) {
        io.flutter.view.a_2.h_2 node = (io.flutter.view.a_2.h_2) target;
        io.flutter.view.a_2.h_2 other = (io.flutter.view.a_2.h_2) o;
        // Compares by reference, not by equals.
        return other == node;
    }

    @Override
    public void onCompleted(LoginClient.Result result) {
        // Kind 1 lost its body in decompiling; LoginFragment's own completion handler is private.
        throw new UnsupportedOperationException("LoginFragment completion");
    }

    /**
     * Overloads are chosen by the argument's static type. A MainActivity held in an Activity-typed
     * variable therefore gets kind 13, not 12, and reaches the onComplete branch.
     */
    public ActionHandler(Activity activity) {
        kind = 13;
        target = activity;
    }

    public ActionHandler(SQLiteDatabase database) {
        kind = 6;
        target = database;
    }

    public ActionHandler(View view) {
        kind = 0;
        target = view;
    }

    /**
     * Since ActionHandler implements cg.c_2.a_2, passing another ActionHandler lands here with
     * kind 23, which is what a(Object) expects.
     */
    public ActionHandler(cg.c_2.a_2 responseHandler) {
        kind = 23;
        target = responseHandler;
    }

    public ActionHandler(LoginFragment login) {
        kind = 1;
        target = login;
    }

    public ActionHandler(com.google.firebase.remoteconfig.internal.a_2.a_3 response) {
        kind = 11;
        target = response;
    }

    public ActionHandler(MainActivity activity) {
        kind = 12;
        target = activity;
    }

    public ActionHandler(FeedsContainerFragment fragment) {
        kind = 17;
        target = fragment;
    }

    public ActionHandler(PointView view) {
        kind = 20;
        target = view;
    }

    public ActionHandler(DeferredLinkHandler loader) {
        kind = 14;
        target = loader;
    }

    public ActionHandler(io.flutter.embedding.android.c_2.c_3.a_2 callback) {
        kind = 22;
        target = callback;
    }

    public ActionHandler(io.flutter.view.a_2.h_2 node) {
        kind = 24;
        target = node;
    }

    /**
     * Raw Map: apply's default branch later treats it as Map<Long, Set<k_2.c_2>> and adds entries
     * in place.
     */
    public ActionHandler(Map map) {
        kind = 7;
        target = map;
    }

    public ActionHandler(CountDownLatch latch) {
        kind = 10;
        target = latch;
    }

    public ActionHandler(l5.b_2 backend) {
        kind = 2;
        target = backend;
    }

    public ActionHandler(TagController view) {
        kind = 15;
        target = view;
    }

    public ActionHandler(FeedsConfigCallback helper) {
        kind = 16;
        target = helper;
    }

    public ActionHandler(TieredPointManager.TieredRuleBean rule) {
        kind = 18;
        target = rule;
    }

    public ActionHandler(r5.g_2 initializer) {
        kind = 4;
        target = initializer;
    }

    public ActionHandler(s5.c_2 store) {
        kind = 3;
        target = store;
    }

    public ActionHandler(s5.p_2 scheduler) {
        kind = 5;
        target = scheduler;
    }

    public ActionHandler(MarqueeTask binder) {
        kind = 19;
        target = binder;
    }

    public ActionHandler(w9.c_2 crashlytics) {
        kind = 8;
        target = crashlytics;
    }

    public ActionHandler(wendu.dsbridge.CompletionHandler handler) {
        kind = 21;
        target = handler;
    }

    public ActionHandler(EventListener listener) {
        kind = 25;
        target = listener;
    }

    public ActionHandler(j0_2 coordinator) {
        kind = 9;
        target = coordinator;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(...); the method
        // itself never returns normally.
        throw (T) thrown;
    }
}
