/*
 * Bundles Rx, task and database callbacks whose behavior is chosen by the integer type given at
 * construction, exposed as eleven shared instances TASK_0 to TASK_10. Its failure paths lazily
 * create the SlsLogger singleton and send an event for either a deep-link fetch error or a failed
 * feeds preload, and the latter also sets FeedsRepository.status to FAILED. apply turns database
 * cursor rows into event records, updates the feeds paging cursor from a fetched page, or reports
 * video points as a pass-through step. parse reads a thread entry object that must contain name,
 * importance and frames.
 */
package app.callback;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import session.AuthSession;
import storage.DatabaseHelper;
import app.deeplink.DeferredLinkHandler;
import app.deeplink.FirebaseDeepLinkHandler;
import encoding.DataEncoder;
import app.feeds.FeedsRepository;
import app.feeds.PointRepository;
import app.http.HttpCallback;
import json.JsonAdapters;
import logging.DebugLogger;
import app.tallara.SlsLogger;
import app.priority.PriorityMapping;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.record.AutoRecord;
import app.record.EventRecord;
import app.report.ReadOnlyList;
import app.report.ThreadEntry;
import app.startup.StartupTask;
import app.pageview.ClickTabStore;
import com.google.android.gms.tasks.OnFailureListener;
import util.StringUtils;
import transport.ErrorReporter;
import app.ui.actions.FeatureFlags;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedsList;
import com.renlaro.android.hhostore.home.fragment.FeedsContainerFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

// 结果处理 Task
public final class FeedsResultHandler implements FeatureFlags.FlagListener, DatabaseHelper.DatabaseCallback,
        JsonAdapters.JsonAdapter, OnFailureListener,
        Consumer, Function, Action, HttpCallback {
    /**
     * Chooses the branch in accept, onCompleted and apply, while parse, onFailure and run ignore
     * it.
     */
    public final int type;

    public FeedsResultHandler(int type) {
        this.type = type;
    }

    public static final FeedsResultHandler TASK_0 = new FeedsResultHandler(0);
    public static final FeedsResultHandler TASK_1 = new FeedsResultHandler(1);
    public static final FeedsResultHandler TASK_2 = new FeedsResultHandler(2);
    public static final FeedsResultHandler TASK_3 = new FeedsResultHandler(3);
    public static final FeedsResultHandler TASK_4 = new FeedsResultHandler(4);
    public static final FeedsResultHandler TASK_5 = new FeedsResultHandler(5);
    public static final FeedsResultHandler TASK_6 = new FeedsResultHandler(6);
    public static final FeedsResultHandler TASK_7 = new FeedsResultHandler(7);
    public static final FeedsResultHandler TASK_8 = new FeedsResultHandler(8);
    public static final FeedsResultHandler TASK_9 = new FeedsResultHandler(9);
    public static final FeedsResultHandler TASK_10 = new FeedsResultHandler(10);
    /**
     * Alias of TASK_0, so accept takes the default preload-failure branch and onCompleted takes
     * the preload-enable branch.
     */
    public static final FeedsResultHandler ERROR_HANDLER = TASK_0;

    @Override
    public void onFailure(Exception exc) {
        FirebaseDeepLinkHandler firebaseDeepLinkHandler = FirebaseDeepLinkHandler.INSTANCE;
        // Double-checked creation: the outer test skips locking once the logger exists, and the
        // inner test stops two threads that both saw null from each creating a logger.
        if (SlsLogger.instance == null) {
            synchronized (SlsLogger.class) {
                if (SlsLogger.instance == null) {
                    SlsLogger.instance = new SlsLogger(null);
                }
            }
        }
        SlsLogger logger = SlsLogger.instance;
        DeferredLinkHandler linkHandler = FirebaseDeepLinkHandler.INSTANCE;
        // String.valueOf turns a null exception message into the text null instead of passing
        // null.
        logger.sendEvent("deep_link", "error", linkHandler.source, String.valueOf(exc.getMessage()));
        DebugLogger.log(linkHandler.getLogTag() + ", fetch failure:" + exc.getMessage());
    }

    @Override
    public void accept(Object obj) {
        // Type 5 only prints the stack trace, and every other type records a failed feeds preload.
        switch (type) {
            case 5:
                Throwable th = (Throwable) obj;
                int i = FeedsContainerFragment.ZERO;
                th.printStackTrace();
                return;
            default:
                Throwable th2 = (Throwable) obj;
                // The status becomes FAILED first, before the log line and the reported event.
                FeedsRepository.status = FeedsRepository.FeedsStatus.FAILED;
                Log.d("FeedsRepository", "preloadFeedsData------error:" + th2.getMessage());
                if (SlsLogger.instance == null) {
                    synchronized (SlsLogger.class) {
                        if (SlsLogger.instance == null) {
                            SlsLogger.instance = new SlsLogger(null);
                        }
                    }
                }
                SlsLogger logger = SlsLogger.instance;
                logger.sendEvent("pre_request_result", "failed", null, th2.getMessage());
                th2.printStackTrace();
                return;
        }
    }

    @Override
    public void run() {}

    @Override
    public void onCompleted(boolean z) {
        switch (type) {
            case 0:
                AppContext appContext = AppContext.INSTANCE;
                if (z) {
                    AppContext.preloadEnabled = true;
                }
                return;
            default:
                if (z) {
                    try {
                        AppContext appContext2 = AppContext.INSTANCE;
                        AppContext.getExecutor().execute(StartupTask.TASK_0);
                    } catch (Exception unused1) {
                        AppContext appContext3 = AppContext.INSTANCE;
                        AppContext appContext4 = AppContext.INSTANCE;
                    }
                }
                return;
        }
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        DataEncoder encoder = JsonAdapters.ENCODER;
        jsonReader.beginObject();
        Integer num = null;
        String str4 = null;
        ReadOnlyList frames = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            Objects.requireNonNull(nextName);
            // 65535 marks an unrecognized key: the hash switch narrows the name, and equals
            // confirms it to guard against hash collisions.
            char c2 = 65535;
            switch (nextName.hashCode()) {
                case 3373707:
                    if (nextName.equals("name")) {
                        c2 = 0;
                        break;
                    }
                    break;
                case -1266514778:
                    if (nextName.equals("frames")) {
                        c2 = 1;
                        break;
                    }
                    break;
                case 2125650548:
                    if (nextName.equals("importance")) {
                        c2 = 2;
                        break;
                    }
                    break;
            }
            switch (c2) {
                case 0:
                    String nextString = jsonReader.nextString();
                    str4 = nextString;
                    Objects.requireNonNull(nextString, "Null name");
                    break;
                // Each array element is read by JsonAdapters.read and the list is wrapped in
                // ReadOnlyList, so an empty array still counts as present.
                case 1:
                    ArrayList arrayList = new ArrayList();
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        arrayList.add(JsonAdapters.read(jsonReader));
                    }
                    jsonReader.endArray();
                    frames = new ReadOnlyList<>(arrayList);
                    break;
                case 2:
                    // nextInt throws if the value cannot be read as an int, which aborts the
                    // parse.
                    num = jsonReader.nextInt();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Each required key that was not seen adds its label to str5. For example, an object
        // holding only importance leaves name and frames missing and throws with both labels.
        String str5 = str4 == null ? " name" : "";
        if (num == null) {
            str5 = StringUtils.concat(str5, " importance");
        }
        if (frames == null) {
            str5 = StringUtils.concat(str5, " frames");
        }
        if (str5.isEmpty()) {
            return new ThreadEntry(str4, num, frames, null);
        }
        throw new IllegalStateException(StringUtils.concat("Missing required properties:", str5));
    }

    @Override
    public Object apply(Object obj) {
        // Type 2 maps cursor rows, type 7 handles a fetched feeds page, and all other types report
        // video points.
        switch (type) {
            case 2:
                Cursor cursor = (Cursor) obj;
                ErrorReporter errorReporter = DatabaseHelper.errorReporter;
                ArrayList arrayList = new ArrayList();
                // Columns are read by position: column 1 is the name, column 2 is a numeric
                // priority mapped through PriorityMapping, and column 3 holds Base64 extras
                // decoded with default flags, or left null when the column is null.
                while (cursor.moveToNext()) {
                    EventRecord.Builder builder = EventRecord.builder();
                    builder.setName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // The builder is cast to AutoRecord.Builder to set extras directly, so
                    // EventRecord.builder must return that type or the cast fails.
                    AutoRecord.Builder recordBuilder = (AutoRecord.Builder) builder;
                    recordBuilder.extras = string == null ? null : Base64.decode(string, 0);
                    arrayList.add(recordBuilder.build());
                }
                return arrayList;
            case 7:
                FenvaToFeedsList feedsList = (FenvaToFeedsList) obj;
                FeedsRepository feedsRepository = FeedsRepository.INSTANCE;
                String nextCursor = feedsList.nextCursor;
                // A non-null cursor becomes FeedsRepository.cursor even when it is empty, and a
                // non-empty one is also saved as visitor_cursor for users who are not logged in.
                if (nextCursor != null) {
                    AuthSession accountManager = AuthSession.INSTANCE;
                    if (!AuthSession.isLoggedIn() && nextCursor.length() > 0) {
                        HashSet<String> keys = ClickTabStore.keys;
                        ClickTabStore.putString("visitor_cursor", nextCursor);
                    }
                    FeedsRepository.cursor = nextCursor;
                }
                // When hasMore is false, the cursor is cleared after it was set, so the last page
                // ends paging while any saved visitor_cursor stays. For example, nextCursor abc
                // with hasMore false stores abc for a visitor but leaves FeedsRepository.cursor
                // null.
                if (!feedsList.hasMore) {
                    FeedsRepository.cursor = null;
                }
                // Only the page's item list goes downstream.
                return feedsList.dataList;
            default:
                List list = (List) obj;
                FeedsRepository feedsRepository2 = FeedsRepository.INSTANCE;
                PointRepository pointRepository = PointRepository.INSTANCE;
                // Reports the list and returns the same list object, so this step passes its input
                // through.
                PointRepository.INSTANCE.reportVideoOverPoints(list);
                return list;
        }
    }
}
