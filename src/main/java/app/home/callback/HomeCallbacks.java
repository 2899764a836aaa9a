/*
 * Groups many callback roles in one class, with an integer type code on each instance. The code
 * picks the branch in apply, onCompleted and onComplete. In apply, one type turns a database-open
 * timeout into an exception, one rewrites WANT feed videos to a variant path, and the rest record
 * point info with a daily reset. In onCompleted, type 0 builds the crash-state ID set from config,
 * and the other types install the crash handler and upload crash-shield reports. In onComplete,
 * type 6 stores Play review info, and the other types finish a remote-config fetch. accept,
 * extract and parse ignore the code.
 */
package app.home.callback;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.Log;

import app.callback.AppContext;
import com.facebook.GraphRequestBatch;
import app.callback.CrashRequestBuilder;
import app.config.ConfigProviders;
import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.InstrumentData;
import app.crash.CrashShield;
import app.crash.handler.CrashHandler;
import storage.DatabaseHelper;
import transport.ErrorReporter;
import app.error.TaskCallback;
import app.favorite.ConfigValues;
import app.feeds.FeedsRepository;
import app.feeds.PointRepository;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import json.JsonAdapters;
import kotlin.Lazy;
import logging.DebugLogger;
import platform.Networking;
import app.tallara.SlsLogger;
import com.google.firebase.ktx.Firebase;
import app.rating.CommendTools;
import app.security.CrashState;
import kotlin.text.StringsKt;
import app.ui.actions.ConfigEntry;
import app.ui.actions.ConfigRepository;
import app.ui.actions.FeatureFlags;
import app.ui.actions.ParamParser;
import app.util.WeakSets;
import remoteconfig.RemoteConfigManager;
import com.facebook.GraphRequest;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.renlaro.android.hhostore.home.adapter.RightItemType;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedMedia;
import com.renlaro.android.hhostore.home.dto.PointInfoBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomeCallbacks implements FeatureFlags.FlagListener, TaskCallback, DatabaseHelper.DatabaseCallback, Networking.NetworkCallback, JsonAdapters.JsonAdapter, OnCompleteListener, Consumer, Function {
    public static final HomeCallbacks REMOTE_CONFIG_CALLBACK;
    public static final HomeCallbacks CRASH_SHIELD_CALLBACK;
    public static final HomeCallbacks ERROR_CALLBACK;
    public static final HomeCallbacks TASK_RESULT_CALLBACK;
    public static final HomeCallbacks FEED_FILTER_CALLBACK;
    public static final HomeCallbacks REVIEW_CALLBACK;
    public static final HomeCallbacks FEED_VIDEO_CALLBACK;
    public static final HomeCallbacks POINT_CALLBACK;
    public static final HomeCallbacks ACTIVATE_CALLBACK;
    public static final HomeCallbacks TIMEOUT_CALLBACK;
    public static final HomeCallbacks SETTINGS_CALLBACK;
    /**
     * Selects the branch taken in apply, onCompleted and onComplete.
     */
    public final int type;

    public HomeCallbacks(int i) {
        this.type = i;
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        FeedsRepository feedsRepository = FeedsRepository.INSTANCE;
        if (SlsLogger.instance == null) {
            synchronized (SlsLogger.class) {
                if (SlsLogger.instance == null) {
                    SlsLogger.instance = new SlsLogger(null);
                }
            }
        }
        SlsLogger logger = SlsLogger.instance;
        // "0" reports that the pipeline delivered a Throwable; FeedCallbacks.accept sends "1" for
        // a feeds list.
        logger.sendEvent("pre_request_callback", "0", null);
    }

    @Override
    public Object apply(Object obj) {
        // Type 3 throws, type 7 rewrites video URLs, and every other type takes the point-info
        // branch.
        switch (this.type) {
            case 3:
                {
                    Throwable th = (Throwable) obj;
                    ErrorReporter eventFormat = DatabaseHelper.REPORTER;
                    // Type 3 never returns a value. The timeout becomes a
                    // SynchronizationException, and the original throwable is kept as its cause.
                    throw new SynchronizationException("Timed out while trying to open db.", th);
                }
            case 7:
                {
                    List<FenvaToFeedItem> list = (List) obj;
                    FeedsRepository feedsRepository = FeedsRepository.INSTANCE;
                    // An empty list is returned unchanged.
                    if (!list.isEmpty()) {
                        Iterator it2 = list.iterator();
                        while (it2.hasNext()) {
                            FenvaToFeedItem fenvaToFeedItem = (FenvaToFeedItem) it2.next();
                            String str = fenvaToFeedItem.bizType;
                            // bizType must match the WANT constant name exactly, unlike the
                            // case-insensitive match in FeedCallbacks; null or any other text is
                            // skipped.
                            if (RightItemType.WANT.name().equals(str)) {
                                FenvaToFeedMedia fenvaToFeedMedia = fenvaToFeedItem.media;
                                // Skips items whose media, mainVideo or URL is null, or whose URL
                                // is empty.
                                if (!(fenvaToFeedMedia == null || fenvaToFeedMedia.mainVideo == null || TextUtils.isEmpty(fenvaToFeedItem.media.mainVideo.url))) {
                                    String str2 = fenvaToFeedItem.media.mainVideo.url;
                                    // WANT items play the disc_video_265 variant of their main video
                                    if (StringsKt.contains(str2, "/disc_video/", false)) {
                                        // Every "disc_video" in the URL is replaced, so
                                        // ".../disc_video/a.mp4" becomes
                                        // ".../disc_video_265/a.mp4". The items are changed in
                                        // place and the same list is returned.
                                        fenvaToFeedItem.media.mainVideo.url = StringsKt.replace(str2, "disc_video", "disc_video_265", false);
                                    }
                                }
                            }
                        }
                    }
                    return list;
                }
            default:
                {
                    PointInfoBean pointInfoBean2 = (PointInfoBean) obj;
                    // The newest point info replaces the stored one before the day check runs.
                    PointRepository.pointInfo = pointInfoBean2;
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
                    // a new day of month in Tokyo resets the cached statuses
                    if (PointRepository.pointCount > 0 && calendar.get(5) != PointRepository.pointCount) {
                        PointRepository.premiumStatuses.clear();
                    }
                    PointRepository.pointCount = calendar.get(5);
                    return pointInfoBean2;
                }
        }
    }

    @Override
    public void onCompleted(boolean z) {
        int i = this.type;
        // Type 0 builds the crash-state ID set and every other type installs crash handling. Both
        // branches do nothing when z is false.
        if (i != 0) {
            if (z) {
                CrashHandler.CrashLock crashLock = CrashHandler.LOCK;
                // The lock makes the installed check and the handler swap one step, so racing
                // calls cannot install two handlers.
                synchronized (crashLock) {
                    AppContext appContext = AppContext.INSTANCE;
                    if (AppContext.isInitialized()) {
                        crashLock.start();
                    }
                    // Installs at most once. The new handler receives the previous default handler
                    // when it is created.
                    if (CrashHandler.installed != null) {
                        CrashHandler.CrashLock lock = CrashHandler.LOCK;
                        Log.w(CrashHandler.TAG, "Already enabled!");
                    } else {
                        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                        CrashHandler crashHandler = new CrashHandler(defaultUncaughtExceptionHandler, null);
                        CrashHandler.installed = crashHandler;
                        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
                    }
                }
                FeatureFlags featureFlags = FeatureFlags.INSTANCE;
                if (FeatureFlags.isEnabled(FeatureFlags.FeatureFlag.CrashShield)) {
                    CrashShield.enabled = true;
                    // Report upload is skipped before the app context is initialised and in test
                    // mode.
                    if (AppContext.isInitialized() && !ParamParser.isTestMode()) {
                        File dir = InstrumentUtility.getInstrumentReportDir();
                        // A missing report directory or a null listing becomes an empty array, and
                        // the loop then does nothing.
                        File[] listFiles = dir != null ? InstrumentUtility.listExceptionAnalysisReportFiles() : null;
                        if (listFiles == null) {
                            listFiles = new File[0];
                        }
                        ArrayList<GraphRequest> arrayList = new ArrayList<>();
                        for (File file : listFiles) {
                            InstrumentData report = InstrumentData.Builder.load(file);
                            // Invalid reports are skipped. A JSONException drops only the report
                            // being built and does not stop the loop.
                            if (report.isValid()) {
                                JSONObject jSONObject = new JSONObject();
                                try {
                                    jSONObject.put("crash_shield", report.toString());
                                    GraphRequest.Companion companion = GraphRequest.Companion;
                                    AppContext appContext = AppContext.INSTANCE;
                                    String appId = AppContext.getAppId();
                                    // Builds the Graph path "<appId>/instruments" for the POST.
                                    // CrashRequestBuilder receives the report along with the
                                    // request.
                                    String format = String.format("%s/instruments", Arrays.copyOf(new Object[]{appId}, 1));
                                    arrayList.add(companion.newPostRequest(null, format, jSONObject, new CrashRequestBuilder(report)));
                                } catch (JSONException unused) {
                                }
                            }
                        }
                        // The batch is sent only when at least one request was built, and it runs
                        // asynchronously.
                        if (!arrayList.isEmpty()) {
                            GraphRequestBatch batchRequest = new GraphRequestBatch(arrayList);
                            GraphRequest.Companion.executeBatchAsync(batchRequest);
                        }
                    }
                    WeakSets weakSets = WeakSets.INSTANCE;
                    WeakSets weakSets2 = WeakSets.INSTANCE;
                }
                FeatureFlags featureFlags2 = FeatureFlags.INSTANCE;
                FeatureFlags.isEnabled(FeatureFlags.FeatureFlag.ThreadCheck);
            }
        } else if (z) {
            CrashState crashState = CrashState.INSTANCE;
            // Marks crash state as initialised before reading the app's config entry.
            CrashState.initialized = true;
            ConfigRepository configRepository = ConfigRepository.INSTANCE;
            AppContext appContext2 = AppContext.INSTANCE;
            ConfigEntry config = ConfigRepository.getConfig(AppContext.getAppId(), false);
            // A null config leaves CrashState.ids as it was.
            if (config != null) {
                JSONArray jSONArray = config.values;
                HashSet hashSet = null;
                // Copies each config value into a set by its string form, so duplicates collapse.
                // A null or empty array falls back to the lazily built default IDs.
                if (!(jSONArray == null || jSONArray.length() == 0)) {
                    HashSet hashSet2 = new HashSet();
                    int length = jSONArray.length();
                    for (int i2 = 0; i2 < length; i2++) {
                        String string = jSONArray.optString(i2);
                        hashSet2.add(string);
                    }
                    hashSet = hashSet2;
                }
                if (hashSet == null) {
                    hashSet = (HashSet) ((Lazy) CrashState.defaultIds).getValue();
                }
                CrashState.ids = hashSet;
            }
        }
    }

    static {
        // Shared instances. POINT_CALLBACK is the same object as FEED_VIDEO_CALLBACK, so both run
        // the type-7 branches. The other codes have no own branch in apply and take its default.
        REMOTE_CONFIG_CALLBACK = new HomeCallbacks(0);
        CRASH_SHIELD_CALLBACK = new HomeCallbacks(1);
        ERROR_CALLBACK = new HomeCallbacks(2);
        TASK_RESULT_CALLBACK = new HomeCallbacks(3);
        FEED_FILTER_CALLBACK = new HomeCallbacks(4);
        REVIEW_CALLBACK = new HomeCallbacks(6);
        FEED_VIDEO_CALLBACK = new HomeCallbacks(7);
        POINT_CALLBACK = FEED_VIDEO_CALLBACK;
        ACTIVATE_CALLBACK = new HomeCallbacks(8);
        TIMEOUT_CALLBACK = new HomeCallbacks(9);
        SETTINGS_CALLBACK = new HomeCallbacks(10);
    }

    @Override
    public void onError(Exception exc) {
    }

    @Override
    public void onComplete(Task task) {
        String str = null;
        int i = this.type;
        // Type 6 handles the Play review request. Every other type handles a finished
        // remote-config fetch.
        if (i == 6) {
            CommendTools commendTools = CommendTools.INSTANCE;
            if (task.isSuccessful()) {
                // On success the ReviewInfo is stored in CommendTools; on failure that field keeps
                // its old value and the error is logged.
                CommendTools.reviewInfo = (ReviewInfo) task.getResult();
            } else {
                StringBuilder errorBuilder = new StringBuilder("TAG happen error ");
                Exception exception = task.getException();
                if (exception != null) {
                    str = exception.getMessage();
                }
                errorBuilder.append(str);
                DebugLogger.d(errorBuilder.toString(), task.getException());
            }
        } else {
            RemoteConfigManager remoteConfigManager = RemoteConfigManager.INSTANCE;
            // Runs whether or not the fetch succeeded: the flag is cleared so another fetch can
            // start, and the config cache is emptied.
            RemoteConfigManager.fetchStarted = false;
            RemoteConfigManager.configCache.clear();
            Log.d("RemoteConfig", "Config params updated: " + task.isSuccessful());
            if (SlsLogger.instance == null) {
                synchronized (SlsLogger.class) {
                    if (SlsLogger.instance == null) {
                        SlsLogger.instance = new SlsLogger(null);
                    }
                }
            }
            SlsLogger logger = SlsLogger.instance;
            // The status reads, for example, "isSuccessful:false". str stays null when the task
            // has no exception.
            String status = "isSuccessful:" + task.isSuccessful();
            Exception exception = task.getException();
            if (exception != null) {
                str = exception.getMessage();
            }
            logger.sendEventWithSteps("remote_config", "fetchAndActivate", status, str, null);
            StringBuilder testBuilder = new StringBuilder("test:");
            ConfigValues configValues = ConfigProviders.remoteConfig(Firebase.INSTANCE).configValues;
            // active values first, then defaults, else an empty string
            String value = ConfigValues.readString(configValues.activeCache, "bypass_flow_test_1");
            if (value != null) {
                // Readers are notified only when the value came from the active cache, not from
                // defaults.
                configValues.notifyValueRead("bypass_flow_test_1", ConfigValues.readAll(configValues.activeCache));
            } else {
                value = ConfigValues.readString(configValues.defaultCache, "bypass_flow_test_1");
                if (value == null) {
                    ConfigValues.logMissingValue("bypass_flow_test_1", "String");
                    value = "";
                }
            }
            testBuilder.append(value);
            Log.d("RemoteConfig", testBuilder.toString());
        }
    }

    @Override
    public String extract(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // minSdkVersion is read only on API 24 and later. Older devices, or a context with no
        // ApplicationInfo, get an empty string.
        if (applicationInfo == null || Build.VERSION.SDK_INT < 24) {
            return "";
        }
        return String.valueOf(applicationInfo.minSdkVersion);
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        return JsonAdapters.parse(jsonReader);
    }
}
