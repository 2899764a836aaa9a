/*
 * Sends barcode-scanning log events to a background executor and lets each event type through at
 * most once per throttle window. The constructor starts two tasks on the shared TaskRunner. One
 * produces a version string through ClientInfoCallable, and the other runs FallbackTaskCallable
 * over the executor provider. The constructor also looks up the remote Dynamite module version for
 * the library name. log() checks and updates lastLogTimes, then dispatch() hands the event, type
 * and resolved version to a LogRunnable on BackgroundExecutor.
 */
package app.barcode;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.mlkit_vision_barcode.d_2;
import com.google.android.gms.internal.mlkit_vision_barcode.l_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.logging.ClientInfoCallable;
import app.logging.FallbackTaskCallable;
import app.runtime.LogRunnable;
import app.scanner.EventSupplier;
import app.sdk.BackgroundExecutor;
import app.sdk.ExecutorProvider;
import app.sdk.TaskRunner;
import app.sdk.VersionUtils;
import app.tasks.AsyncResult;
import app.version.ModelDefaults;

public final class BarcodeLogger {
    /**
     * Looks up a Dynamite module name by library name. It is built in the static block from the
     * two strings there, and the constructor uses it to decide whether a remote module version can
     * be queried at all.
     */
    public static final ModuleNameMap MODULE_NAMES;
    public static d_2 sharedFormat;
    public static final Object lock = new Object();
    public final String packageName;
    public final String appVersion;
    public final ExecutorProvider executorProvider;
    public final ResultListener resultListener;
    public final String libraryName;
    public final AsyncResult versionTask;
    public final AsyncResult providerTask;
    public final int moduleVersion;
    /**
     * Holds the elapsedRealtime, in milliseconds, at which each event type was last dispatched.
     * shouldLog reads it and log writes it.
     */
    public final Map lastLogTimes = new HashMap();
    public final Map eventData = new HashMap();

    public BarcodeLogger(Context context, ExecutorProvider executorProvider, ResultListener resultListener, String libraryName) {
        this.packageName = context.getPackageName();
        this.appVersion = VersionUtils.versionName(context);
        this.executorProvider = executorProvider;
        this.resultListener = resultListener;
        ModuleInitializer.initialize();
        this.libraryName = libraryName;
        // This task is started before any call to log. resolveVersion uses its result only once
        // the task reports success, so events logged earlier carry the ModelDefaults name.
        this.versionTask = TaskRunner.getInstance().submit(new ClientInfoCallable(this));
        TaskRunner instance = TaskRunner.getInstance();
        Objects.requireNonNull(executorProvider);
        this.providerTask = instance.submit(new FallbackTaskCallable(executorProvider, 1));
        ModuleNameMap moduleNames = MODULE_NAMES;
        // A library name with no entry in MODULE_NAMES gives moduleVersion -1 instead of a
        // DynamiteModule query.
        int hasModule = moduleNames.get(libraryName) == null ? 0 : 1;
        this.moduleVersion = hasModule != 0 ? DynamiteModule.getRemoteVersion(context, (String) moduleNames.get(libraryName)) : -1;
    }

    /**
     * Nearest-rank percentile: the index is ceil(percent / 100 * size) - 1, clamped at 0. For 10
     * values at percent 90, ceil(9.0) - 1 = 8, so the ninth element is returned; percent 0 gives
     * index 0. The list must already be sorted ascending for the result to be a percentile. An
     * empty list, or a percent above 100, throws IndexOutOfBoundsException.
     */
    public static long percentile(List list, double percent) {
        return ((Long) list.get(Math.max(((int) Math.ceil((percent / 100.0d) * ((double) list.size()))) - 1, 0))).longValue();
    }

    /**
     * Moves the logging work off the caller's thread; LogRunnable does the work with this logger
     * passed in as context.
     */
    public final void dispatch(LogEvent logEvent, l_2 eventType, String version) {
        Object shared = TaskRunner.SHARED;
        BackgroundExecutor.INSTANCE.execute(new LogRunnable(this, logEvent, eventType, version));
    }

    /**
     * The event is built through getEvent only when the throttle allows it. The timestamp is
     * stored before dispatch, so a second call inside the window is dropped. encodingMarker must
     * also implement EventSupplier, or the cast throws ClassCastException.
     */
    public final void log(EncodingMarker encodingMarker, l_2 eventType) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (shouldLog(eventType, elapsedRealtime)) {
            this.lastLogTimes.put(eventType, Long.valueOf(elapsedRealtime));
            dispatch(((EventSupplier) encodingMarker).getEvent(), eventType, resolveVersion());
        }
    }

    // Throttles each event type to at most one log every 30 seconds.
    public final boolean shouldLog(l_2 eventType, long now) {
        // The comparison is strict, so a call exactly 30000 ms after the last one is still
        // rejected, and an event type never seen before always passes.
        return this.lastLogTimes.get(eventType) == null || now - ((Long) this.lastLogTimes.get(eventType)).longValue() > TimeUnit.SECONDS.toMillis(30);
    }

    public final String resolveVersion() {
        if (this.versionTask.isSuccessful()) {
            return (String) this.versionTask.getResult();
        }
        return ModelDefaults.INSTANCE.resolveName(this.libraryName);
    }

    static {
        // Each string is checked for null before the array is handed to the ArrayMap that becomes
        // MODULE_NAMES.
        Object[] objArr = {"optional-module-barcode", "com.google.android.gms.vision.barcode"};
        int i2 = 0;
        while (i2 < 2) {
            Object obj = objArr[i2];
            Objects.requireNonNull(obj);
            i2++;
        }
        MODULE_NAMES = new ArrayMap(objArr, 1);
    }
}
