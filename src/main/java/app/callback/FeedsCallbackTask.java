/*
 * Gathers several callbacks in one class that implements many listener interfaces, with behavior
 * chosen by the type code fixed at construction, and the ten static instances TASK_0 to TASK_9 are
 * the shared objects handed out. onCompleted rebuilds the deprecated-event set and the per-event
 * parameter filters of DeprecatedEventRegistry from the stored settings JSON. apply either merges
 * database blob rows into one byte array or caches a point-info bean as JSON. run clears the feeds
 * loading flag, and create supplies a fresh network event listener for each HTTP call.
 */
package app.callback;

import android.database.Cursor;
import android.util.JsonReader;

import app.components.EventRegistry;
import storage.DatabaseHelper;
import app.deprecation.DeprecatedEventRegistry;
import app.eventbus.Event;
import app.eventbus.EventBus;
import app.feeds.FeedsRepository;
import app.feeds.PointRepository;
import app.home.HomeFragment;
import okhttp3.Call;
import okhttp3.EventListener;
import json.JsonAdapters;
import app.network2.NetworkEventListener;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.pageview.ClickTabStore;
import transport.ErrorReporter;
import app.ui.actions.ConfigEntry;
import app.ui.actions.ConfigRepository;
import app.ui.actions.FeatureFlags;
import app.ui.actions.ParamParser;
import com.renlaro.android.hhostore.home.dto.PointInfoBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

// 回调处理 Task
public final class FeedsCallbackTask implements AppContext.AppRuntimeListener, FeatureFlags.FlagListener,
        DatabaseHelper.DatabaseCallback, EventBus.EventSubscriber,
        JsonAdapters.JsonAdapter, Consumer, Action,
        Function, EventListener.Factory {
    /**
     * Selects the branch taken by apply and run, while onCompleted, create and parse behave the
     * same for every type.
     */
    public final int type;

    public FeedsCallbackTask(int type) {
        this.type = type;
    }

    public static final FeedsCallbackTask TASK_0 = new FeedsCallbackTask(0);
    public static final FeedsCallbackTask TASK_1 = new FeedsCallbackTask(1);
    public static final FeedsCallbackTask TASK_2 = new FeedsCallbackTask(2);
    public static final FeedsCallbackTask TASK_3 = new FeedsCallbackTask(3);
    public static final FeedsCallbackTask TASK_4 = new FeedsCallbackTask(4);
    public static final FeedsCallbackTask TASK_5 = new FeedsCallbackTask(5);
    public static final FeedsCallbackTask TASK_6 = new FeedsCallbackTask(6);
    public static final FeedsCallbackTask TASK_7 = new FeedsCallbackTask(7);
    public static final FeedsCallbackTask TASK_8 = new FeedsCallbackTask(8);
    public static final FeedsCallbackTask TASK_9 = new FeedsCallbackTask(9);
    /**
     * Alias of TASK_6 and the same instance, so its run takes the type 6 branch rather than
     * clearing the loading flag.
     */
    public static final FeedsCallbackTask ON_COMPLETE = TASK_6;

    @Override
    public EventListener create(Call call) {
        return new NetworkEventListener();
    }

    @Override
    public void onCompleted(boolean z) {
        if (z) {
            DeprecatedEventRegistry registry = DeprecatedEventRegistry.INSTANCE;
            // The enabled flag is set before the lock is taken, so it is already true while the
            // rules are still being rebuilt.
            DeprecatedEventRegistry.enabled = true;
            synchronized (registry) {
                try {
                    ConfigRepository configRepository = ConfigRepository.INSTANCE;
                    AppContext appContext = AppContext.INSTANCE;
                    ConfigEntry entry = ConfigRepository.querySettings(AppContext.getApplicationId(), false);
                    if (entry != null) {
                        String json = entry.eventsJson;
                        if (json != null && json.length() > 0) {
                            JSONObject object = new JSONObject(json);
                            // Param filters and deprecatedEvents are rebuilt on every load.
                            DeprecatedEventRegistry.paramFilters.clear();
                            DeprecatedEventRegistry.deprecatedEvents.clear();
                            Iterator<String> iterator = object.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                // getJSONObject throws when a key's value is not an object, and
                                // the catch below then ends the whole rebuild; because both
                                // collections were already cleared, only the keys read so far
                                // remain.
                                JSONObject jsonObject = object.getJSONObject(key);
                                if (jsonObject != null) {
                                    // A key marked as deprecated is recorded whole and gets no
                                    // parameter filter. For example,
                                    // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}}
                                    // yields deprecatedEvents {a} and one filter for b with params
                                    // [x].
                                    if (jsonObject.optBoolean("is_deprecated_event")) {
                                        Set<String> deprecatedEvents = DeprecatedEventRegistry.deprecatedEvents;
                                        deprecatedEvents.add(key);
                                        continue;
                                    }
                                    JSONArray array = jsonObject.optJSONArray("deprecated_param");
                                    // Every key that is not deprecated gets a filter, with an
                                    // empty param list when deprecated_param is absent.
                                    DeprecatedEventRegistry.ParamFilter filter =
                                            new DeprecatedEventRegistry.ParamFilter(key, new ArrayList<>());
                                    if (array != null) {
                                        List<String> list = ParamParser.toList(array);
                                        filter.params = list;
                                    }
                                    DeprecatedEventRegistry.paramFilters.add(filter);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // ignored
                }
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        // Type 2 flattens a cursor, and every other type treats obj as a PointInfoBean.
        switch (type) {
            case 2:
                Cursor cursor = (Cursor) obj;
                ErrorReporter errorReporter = DatabaseHelper.errorReporter;
                ArrayList arrayList = new ArrayList();
                int i = 0;
                // The first pass keeps each blob from column 0 and sums their lengths so the
                // result is allocated once. A cursor with no rows yields an empty array.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    arrayList.add(blob);
                    i += blob.length;
                }
                // concatenate all blob rows into one array
                byte[] bArr = new byte[i];
                int offset = 0;
                // Rows of 3 and 5 bytes give i = 8 and are copied at offsets 0 and 3, in cursor
                // order.
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    byte[] bArr2 = (byte[]) arrayList.get(i2);
                    System.arraycopy(bArr2, 0, bArr, offset, bArr2.length);
                    offset += bArr2.length;
                }
                return bArr;
            default:
                PointInfoBean bean = (PointInfoBean) obj;
                PointRepository pointRepository = PointRepository.INSTANCE;
                HashSet<String> keys = ClickTabStore.keys;
                // Stores the bean as JSON under visitor_point and returns it unchanged, so it can
                // sit in a chain as a side-effect step.
                ClickTabStore.putString("visitor_point", com.blankj.utilcode.util.GsonUtils.toJson(bean));
                return bean;
        }
    }

    @Override
    public void run() {
        // Type 6, which is also ON_COMPLETE, does nothing, and all other types reset
        // FeedsRepository.isLoading to false.
        switch (type) {
            case 6:
                FeedsRepository feedsRepository = FeedsRepository.INSTANCE;
                return;
            default:
                FeedsRepository.isLoading.set(false);
                return;
        }
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        // Delegates to the shared JsonAdapters reader, the same for every type.
        return JsonAdapters.read(reader);
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        int state = HomeFragment.STATE;
    }

    @Override
    public void onEvent(Event event) {
        EventBus.EventSubscriber<Object> subscriber = EventRegistry.DEFAULT_SUBSCRIBER;
    }
}
