/*
 * Bundles several unrelated callbacks into one class whose instances differ only by an integer
 * type code. Only apply reads that code. Type 1 lists the distinct transport contexts that have
 * events, type 4 keeps only feed items whose bizType names a RightItemType, and every other type
 * saves a PointInfoBean as JSON in ClickTabStore. The remaining methods behave the same for every
 * instance: they clear the remote-config fetch flag on failure, report the target SDK, enable
 * CacheManager, delegate JSON parsing and log that a feeds list arrived.
 */
package app.home.callback;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.Log;

import app.callback.FeedsResultHandler;
import storage.DatabaseHelper;
import transport.ErrorReporter;
import app.feeds.FeedsRepository;
import app.feeds.PointRepository;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import json.JsonAdapters;
import platform.Networking;
import app.pageview.ClickTabStore;
import app.tallara.SlsLogger;
import app.reflect.CacheManager;
import kotlin.text.StringsKt;
import app.ui.actions.FeatureFlags;
import remoteconfig.RemoteConfigManager;
import com.blankj.utilcode.util.GsonUtils;
import com.google.android.gms.tasks.OnFailureListener;
import com.renlaro.android.hhostore.home.adapter.RightItemType;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedItem;
import com.renlaro.android.hhostore.home.dto.FenvaToFeedsList;
import com.renlaro.android.hhostore.home.dto.PointInfoBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class FeedCallbacks implements FeatureFlags.FlagListener, DatabaseHelper.DatabaseCallback, Networking.NetworkCallback, JsonAdapters.JsonAdapter, Consumer, Function, OnFailureListener {
    public static final FeedCallbacks RESPONSE_CALLBACK;
    public static final FeedCallbacks DB_QUERY_CALLBACK;
    public static final FeedCallbacks REMOTE_FAIL_CALLBACK;
    public static final FeedCallbacks FEED_ITEM_CALLBACK;
    public static final FeedCallbacks POINT_SAVE_CALLBACK;
    public static final FeedCallbacks JSON_PARSE_CALLBACK;
    public static final FeedCallbacks REQUEST_CALLBACK;
    /**
     * Selects the branch of apply; no other method reads it.
     */
    public final int type;

    static {
        // Shared instances. In apply, code 1 runs the database query, code 4 runs the feed filter,
        // and every other code runs the point-saving branch.
        RESPONSE_CALLBACK = new FeedCallbacks(0);
        DB_QUERY_CALLBACK = new FeedCallbacks(1);
        REMOTE_FAIL_CALLBACK = new FeedCallbacks(2);
        FEED_ITEM_CALLBACK = new FeedCallbacks(4);
        POINT_SAVE_CALLBACK = new FeedCallbacks(5);
        JSON_PARSE_CALLBACK = new FeedCallbacks(6);
        REQUEST_CALLBACK = new FeedCallbacks(7);
    }

    public FeedCallbacks(int i) {
        this.type = i;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            case 1:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                ErrorReporter eventFormat = DatabaseHelper.REPORTER;
                // The join keeps only contexts that at least one event row references, and
                // distinct drops repeats. FeedsResultHandler.TASK_2 turns the cursor rows into the
                // returned list.
                return (List) DatabaseHelper.useCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), FeedsResultHandler.TASK_2);
            case 4:
                List<FenvaToFeedItem> list = (List) obj;
                FeedsRepository feedsRepository = FeedsRepository.INSTANCE;
                // Works on a copy, so removing entries leaves the caller's list unchanged. The
                // GOODS default below is still written into the shared item objects.
                ArrayList<FenvaToFeedItem> arrayList = new ArrayList<>();
                arrayList.addAll(list);
                ArrayList<FenvaToFeedItem> arrayList2 = new ArrayList<>();
                // items without a known biz type are dropped; empty types count as GOODS
                for (FenvaToFeedItem fenvaToFeedItem : arrayList) {
                    if (TextUtils.isEmpty(fenvaToFeedItem.bizType)) {
                        fenvaToFeedItem.bizType = "GOODS";
                    }
                    String str = fenvaToFeedItem.bizType;
                    RightItemType[] values = RightItemType.values();
                    int length = values.length;
                    RightItemType match = null;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        RightItemType itemType = values[i];
                        // The match ignores case. For example, bizType "want" matches
                        // RightItemType.WANT and the item is kept, while a value matching no
                        // constant name is collected in arrayList2.
                        if (StringsKt.equals(itemType.name(), str, true)) {
                            match = itemType;
                            break;
                        }
                        i++;
                    }
                    if (match == null) {
                        arrayList2.add(fenvaToFeedItem);
                    }
                }
                // removeAll removes every element equal to any collected item, so duplicates of a
                // dropped item are removed as well.
                arrayList.removeAll(arrayList2);
                return arrayList;
            default:
                // Reached for every type except 1 and 4.
                PointInfoBean pointInfoBean = (PointInfoBean) obj;
                PointRepository pointRepository = PointRepository.INSTANCE;
                HashSet<String> keys = ClickTabStore.keys;
                // Stores the serialised bean under "user_point" and returns the same bean, so the
                // stream carries it on unchanged.
                ClickTabStore.put("user_point", GsonUtils.toJson(pointInfoBean));
                return pointInfoBean;
        }
    }

    @Override
    public void onFailure(Exception exc) {
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.INSTANCE;
        // Clearing this flag lets a later remote-config fetch start again after this failure.
        RemoteConfigManager.fetchStarted = false;
        exc.printStackTrace();
        Log.e("RemoteConfig", "Config params fail: " + exc.getMessage());
    }

    @Override
    public String extract(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // Returns the target SDK level as text, for example "33", or an empty string when the
        // context has no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public void onCompleted(boolean z) {
        // Only a true result enables the cache and refreshes it; false leaves CacheManager
        // untouched.
        if (z) {
            CacheManager cacheManager = CacheManager.INSTANCE;
            CacheManager.enabled.set(true);
            CacheManager.refresh();
        }
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        return JsonAdapters.parse(jsonReader);
    }

    @Override
    public void accept(Object obj) {
        FenvaToFeedsList feedsList = (FenvaToFeedsList) obj;
        FeedsRepository feedsRepository = FeedsRepository.INSTANCE;
        // Double-checked lazy creation of the shared logger; the second null check inside the lock
        // keeps two racing threads from both creating one.
        if (SlsLogger.instance == null) {
            synchronized (SlsLogger.class) {
                if (SlsLogger.instance == null) {
                    SlsLogger.instance = new SlsLogger(null);
                }
            }
        }
        SlsLogger logger = SlsLogger.instance;
        // "1" reports that a feeds list arrived; HomeCallbacks.accept sends "0" when it receives a
        // Throwable instead.
        logger.sendEvent("pre_request_callback", "1", null);
    }
}
