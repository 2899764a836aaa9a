/*
 * One class holds many unrelated callbacks, and the int given to the constructor picks which
 * branch each interface method runs; thirteen shared instances, TASK_0 to TASK_12, are declared,
 * and mapper is another name for TASK_0. apply relabels feed items, loads default favorite tags
 * from an asset, or wraps a throwable. accept stores preloaded feeds, logs errors or forwards a
 * login result. onCompleted reacts to a boolean by starting a config fetch, a remote settings
 * request, session tracking or ANR reporting. parse and extract ignore the type, and all lasting
 * state lives in static fields of other classes.
 */
package app.callback;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.LoggingBehavior;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.FirebaseCommonRegistrar;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedsList;
import com.renlaro.android.hhostore.home.dto.FavoriteTagBean;
import com.renlaro.android.hhostore.home.widget.PointView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import anr.AnrDetector;
import anr.AnrReporter;
import app.bridge.SessionTracker;
import app.feeds.FeedsRepository;
import app.home.callback.HomeCallback;
import kotlin.io.TextStreamsKt;
import app.tallara.SlsLogger;
import app.ui.actions.ActionLogger;
import app.ui.actions.ConfigRepository;
import app.ui.actions.FeatureFlags;
import fenvato.FavoriteTagFragment;
import callbacks.ValueCallback;
import kotlin.text.Charsets;
import checks.Preconditions;
import data.field.FieldType;
import files.FileEntry;
import json.JsonAdapters;
import kotlin.Unit;
import logging.ErrorLogger;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import transport.ErrorReporter;
import session.SessionSettings;
import storage.DatabaseHelper;
import util.StringUtils;
import kotlin.io.CloseableKt;
import platform.Networking;
import text.GraphCallback;

// Shared callback implementation; the type given to the constructor selects the behaviour.
public final class ConfigTask implements FeatureFlags.FlagListener, DatabaseHelper.DatabaseCallback, Networking.NetworkCallback, JsonAdapters.JsonAdapter, Consumer, Function, ValueCallback {
    /**
     * The constants differ only in type; which branch one of them reaches depends on which
     * interface method its caller invokes.
     */
    public static final ConfigTask TASK_0 = new ConfigTask(0);
    public static final ConfigTask TASK_1 = new ConfigTask(1);
    public static final ConfigTask TASK_2 = new ConfigTask(2);
    public static final ConfigTask TASK_3 = new ConfigTask(3);
    public static final ConfigTask TASK_4 = new ConfigTask(4);
    public static final ConfigTask TASK_5 = new ConfigTask(5);
    public static final ConfigTask TASK_6 = new ConfigTask(6);
    public static final ConfigTask TASK_7 = new ConfigTask(7);
    public static final ConfigTask TASK_8 = new ConfigTask(8);
    public static final ConfigTask TASK_9 = new ConfigTask(9);
    public static final ConfigTask TASK_10 = new ConfigTask(10);
    public static final ConfigTask TASK_11 = new ConfigTask(11);
    public static final ConfigTask TASK_12 = new ConfigTask(12);
    public static final ConfigTask mapper = TASK_0;
    /**
     * Picks the case in apply, accept and onCompleted; a value no case names falls to that
     * method's default branch, so type 12 runs the ANR branch of onCompleted and the feed-list
     * branch of apply.
     */
    public final int type;

    public ConfigTask(int i) {
        this.type = i;
    }

    @Override
    public String extract(Object obj) {
        Context context = (Context) obj;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? installerPackageName.replace(' ', '_').replace('/', '_') : "";
    }

    /**
     * Returns Unit for type 9 and the same list it received for the default branch; type 4 never
     * returns.
     */
    @Override
    public final Object apply(Object obj) {
        // opening the asset may throw IOException, which this callback does not declare
        try {
            // Types other than 4 and 9 treat obj as a FenvaToFeedsList, and any other object fails
            // the cast.
            switch (this.type) {
                // Type 4 always throws: the given throwable becomes the cause of a
                // SynchronizationException, and the catch below passes that exception on
                // unchanged.
                case 4: {
                    Throwable throwable = (Throwable) obj;
                    ErrorReporter reporter = DatabaseHelper.REPORTER;
                    throw new SynchronizationException("Timed out while trying to acquire the lock.", throwable);
                }
                // Type 9 ignores its Boolean and reads the whole default_pref.json asset as UTF-8
                // text.
                case 9: {
                    Boolean bool = (Boolean) obj;
                    FeedsRepository feedsRepository = FeedsRepository.INSTANCE;
                    Context context = Utils.getApp();
                    Preconditions.checkNotNullExpressionValue(context, "getApp()");
                    InputStream open = context.getAssets().open("default_pref.json");
                    Preconditions.checkNotNullExpressionValue(open, "context.assets.open(fileName)");
                    Reader inputStreamReader = new InputStreamReader(open, Charsets.UTF_8);
                    // An InputStreamReader is never a BufferedReader, so this always wraps it with
                    // an 8192-char buffer.
                    BufferedReader bufferedReader = inputStreamReader instanceof BufferedReader ? (BufferedReader) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
                    String readText;
                    // The reader is closed on both paths; on failure closeFinally receives the
                    // error so that a failure while closing is added to it, and the original error
                    // is then rethrown.
                    try {
                        readText = TextStreamsKt.readText(bufferedReader);
                    } catch (Throwable error) {
                        CloseableKt.closeFinally(bufferedReader, error);
                        throw error;
                    }
                    CloseableKt.closeFinally(bufferedReader, null);
                    // An empty file leaves FeedsRepository.favoriteTag as it was; otherwise the
                    // Gson result replaces it.
                    if (!TextUtils.isEmpty(readText)) {
                        FeedsRepository.favoriteTag = GsonUtils.fromJson(readText, FavoriteTagBean.class);
                    }
                    return Unit.INSTANCE;
                }
                // Each PUSH item whose _otherFeedsList is null or empty is relabelled GOODS in
                // place, so a PUSH item with no other feeds comes back as GOODS while one with two
                // keeps PUSH; the list passed in is changed and returned, not copied.
                default: {
                    FenvaToFeedsList fenvaToFeedsList = (FenvaToFeedsList) obj;
                    FeedsRepository feedsRepository = FeedsRepository.INSTANCE;
                    Iterable<FenvaToFeedItem> dataList = fenvaToFeedsList.dataList;
                    Preconditions.checkNotNullExpressionValue(dataList, "it.dataList");
                    for (FenvaToFeedItem fenvaToFeedItem : dataList) {
                        if (Preconditions.areEqual(fenvaToFeedItem.bizType, "PUSH")) {
                            Collection<?> list = fenvaToFeedItem._otherFeedsList;
                            if (list == null || list.isEmpty()) {
                                fenvaToFeedItem.bizType = "GOODS";
                            }
                        }
                    }
                    return fenvaToFeedsList;
                }
            }
        } catch (Throwable e) {
            // sneakyThrow is declared to return a value, but the call always throws the original
            // Throwable, so this throw statement itself is never reached.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        FieldType fieldType = JsonAdapters.FIELD_TYPE;
        jsonReader.beginObject();
        String filename = null;
        byte[] contents = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            Objects.requireNonNull(nextName);
            if (nextName.equals("filename")) {
                String nextString = jsonReader.nextString();
                Objects.requireNonNull(nextString, "Null filename");
                filename = nextString;
            } else if (!nextName.equals("contents")) {
                jsonReader.skipValue();
            } else {
                byte[] decode = Base64.decode(jsonReader.nextString(), 2);
                Objects.requireNonNull(decode, "Null contents");
                contents = decode;
            }
        }
        jsonReader.endObject();
        // Missing keys are collected so that one exception names all of them; with neither key
        // present the message reads "Missing required properties: filename contents".
        String missing = "";
        if (filename == null) {
            missing = " filename";
        }
        if (contents == null) {
            missing = StringUtils.concat(missing, " contents");
        }
        if (missing.isEmpty()) {
            return new FileEntry(filename, contents, null);
        }
        throw new IllegalStateException(StringUtils.concat("Missing required properties:", missing));
    }

    @Override
    public void onCompleted(boolean z) {
        switch (this.type) {
            // Type 0 adds a new HomeCallback to ConfigRepository.callbacks before calling
            // fetchConfig, so the callback is already registered when the fetch starts.
            case 0: {
                AppRuntime appRuntime = AppRuntime.INSTANCE;
                if (z) {
                    ConfigRepository configRepository = ConfigRepository.INSTANCE;
                    HomeCallback homeCallback = new HomeCallback();
                    ConfigRepository.callbacks.add(homeCallback);
                    ConfigRepository.fetchConfig();
                }
                return;
            }
            // Type 1 sends an asynchronous GET to the application id followed by
            // /cloudbridge_settings, for example "123/cloudbridge_settings", and GraphCallback
            // handles the response.
            case 1:
                if (z) {
                    LoggingBehavior behavior = LoggingBehavior.APP_EVENTS;
                    try {
                        // lets the handler below compile; the calls may throw JSONException undeclared
                        if (false) {
                            throw (JSONException) null;
                        }
                        GraphCallback graphCallback = GraphCallback.INSTANCE;
                        Object companion = GraphRequest.Companion;
                        AppRuntime appRuntime = AppRuntime.INSTANCE;
                        String path = Preconditions.stringPlus(AppRuntime.getApplicationId(), "/cloudbridge_settings");
                        GraphRequest request = new GraphRequest(null, path, null, HttpMethod.GET, graphCallback);
                        ActionLogger.Companion logger = ActionLogger.Companion;
                        AppRuntime.isLoggingEnabled(behavior);
                        request.executeAsync();
                    } catch (JSONException e) {
                        ActionLogger.Companion logger = ActionLogger.Companion;
                        ErrorLogger.log(e);
                        AppRuntime appRuntime = AppRuntime.INSTANCE;
                        AppRuntime.isLoggingEnabled(behavior);
                    }
                }
                return;
            // Type 2 copies z into SessionTracker.enabled, so a later false turns tracking back
            // off.
            case 2: {
                SessionSettings sessionSettings = SessionSettings.INSTANCE;
                if (z) {
                    SessionTracker sessionTracker = SessionTracker.instance;
                    SessionTracker.enabled.set(true);
                } else {
                    SessionTracker sessionTracker = SessionTracker.instance;
                    SessionTracker.enabled.set(false);
                }
                return;
            }
            // Holding the class lock and calling getAndSet(true) means only the first successful
            // call starts reporting; later calls find the flag already set and do nothing.
            default:
                if (z) {
                    AnrReporter anrReporter = AnrReporter.INSTANCE;
                    synchronized (AnrReporter.class) {
                        if (!AnrReporter.isReporting.getAndSet(true)) {
                            AppRuntime appRuntime = AppRuntime.INSTANCE;
                            // Cached reports are sent only from the main process, but the check
                            // loop is scheduled in every process that gets here.
                            if (AppRuntime.isMainProcess()) {
                                AnrReporter.sendCachedReports();
                            }
                            AnrDetector anrDetector = AnrDetector.INSTANCE;
                            // The ANR check runs at once and then again 500 ms after each run
                            // finishes, on AnrDetector's scheduled executor.
                            AnrDetector.INSTANCE.getScheduledExecutor().scheduleWithFixedDelay(AnrDetector.INSTANCE.getAnrCheckRunnable(), 0L, 500, TimeUnit.MILLISECONDS);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 7: {
                Throwable throwable = (Throwable) obj;
                int value = FavoriteTagFragment.defaultIndex;
                String message = throwable.getMessage();
                // The shared SlsLogger is created lazily; the second null check inside the lock
                // stops two threads that both saw null from each creating one.
                if (SlsLogger.instance == null) {
                    synchronized (SlsLogger.class) {
                        if (SlsLogger.instance == null) {
                            SlsLogger.instance = new SlsLogger(null);
                        }
                    }
                }
                SlsLogger slsLogger = SlsLogger.instance;
                Preconditions.checkNotNull(slsLogger);
                // The throwable's message goes into the event text as it is, so a null message is
                // written as the word null.
                slsLogger.sendEvent("error", null, null, "link_id=preferences_premium_challenge", "type=1", "errorCode=null",
                        "error=" + message + "}");
                return;
            }
            case 8: {
                // The preloaded list is stored before status becomes SUCCESS.
                FeedsRepository.preloadedFeeds = (FenvaToFeedsList) obj;
                if (SlsLogger.instance == null) {
                    synchronized (SlsLogger.class) {
                        if (SlsLogger.instance == null) {
                            SlsLogger.instance = new SlsLogger(null);
                        }
                    }
                }
                SlsLogger slsLogger = SlsLogger.instance;
                Preconditions.checkNotNull(slsLogger);
                slsLogger.sendEvent("pre_request_result", "success", null);
                Log.d("FeedsRepository", "preloadFeedsData------success");
                FeedsRepository.status = FeedsRepository.FeedsStatus.SUCCESS;
                return;
            }
            case 11:
                ((Throwable) obj).printStackTrace();
                return;
            default:
                PointView.onLoginResult((Void) obj);
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and erasure makes the cast perform
        // no check, so the original Throwable is thrown, checked or not.
        throw (T) thrown;
    }
}
