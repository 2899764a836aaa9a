/*
 * Runs one of many unrelated deferred jobs, chosen by the kind code that each constructor fixes
 * from its payload's type: an RPC timeout, analytics startup checks and dispatches, an
 * advertising-id refresh loop, tag container load timeouts, background engagement logging,
 * wake-lock timeouts, listener cancellation, a preference write and a slow-intent warning. The
 * object holds only the final kind and payload, and run() casts the payload back to the type that
 * goes with that kind, so the two must always match. Two kinds chain: kind 10 hands a new kind-9
 * runnable wrapping itself to the container loader's executor, and kind 6 resubmits itself when it
 * finds itself on the main thread.
 */
package rpc;

import measurement.BackgroundEvent;
import measurement.EngagementTracker;
import measurement.FeatureFlags;
import measurement.SessionManager;

import messaging.ServiceBinder;
import messaging.CategoryViewHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.libraries.intelligence.acceleration.ProcessStateObserver;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

import connection.ResponseBody;
import connection.ConnectionHelper;
import connection.FailureHandler;

import analytics.VideoFeedHolder;
import analytics.UiStateCallbacks;
import analytics.ReceiverCheck;
import analytics.ServiceCheck;
import analytics.ContainerLoader;
import analytics.ManifestUtils;
import analytics.Logger2;
import analytics.ContainerRegistry;
import analytics.CancellableDialog;
import analytics.HitDispatcher;
import analytics.AdIdProvider;
import analytics.FieldInfoTable;
import analytics.AdIdPoller;
import analytics.ContainerRunnable;
import analytics.ContainerEntry;
import analytics.ServiceHolder;
import analytics.HeaderBinding2;
import analytics.DispatchScheduler;

import app.mlkit.LifecycleCallbacks;

import runtime.AppRuntime;
import runtime.CampaignReceiverState;

import power.TimedWakeLock;

import tasks.CancellationCallback;
import tasks.ListenerRegistration;
import tasks.ResultSource;

import lifecycle.ProcessStateTracker;

public final class TaskRunnable implements Runnable {
    // Selects which task run() performs on the payload.
    public final int kind;
    /**
     * Typed only by kind; a payload of any other type than the matching constructor parameter
     * makes run() throw ClassCastException.
     */
    public final Object payload;

    public TaskRunnable(ResultSource source) {
        kind = 0;
        payload = source;
    }

    public TaskRunnable(com.google.android.gms.common.api.internal.i_2 pending) {
        kind = 1;
        payload = pending;
    }

    public TaskRunnable(ConnectionHelper connectionHelper) {
        kind = 3;
        payload = connectionHelper;
    }

    public TaskRunnable(ServiceHolder serviceHolder) {
        kind = 4;
        payload = serviceHolder;
    }

    public TaskRunnable(VideoFeedHolder videoFeedHolder) {
        kind = 5;
        payload = videoFeedHolder;
    }

    public TaskRunnable(CancellableDialog cancellableDialog) {
        kind = 6;
        payload = cancellableDialog;
    }

    public TaskRunnable(AdIdPoller adIdPoller) {
        kind = 7;
        payload = adIdPoller;
    }

    public TaskRunnable(DispatchScheduler dispatchScheduler) {
        kind = 8;
        payload = dispatchScheduler;
    }

    /**
     * Kind 9 expects the wrapped runnable's payload to be a ContainerLoader, which holds for the
     * runnables that kind 10 builds from itself.
     */
    public TaskRunnable(TaskRunnable taskRunnable) {
        kind = 9;
        payload = taskRunnable;
    }

    public TaskRunnable(ContainerLoader containerLoader) {
        kind = 10;
        payload = containerLoader;
    }

    public TaskRunnable(UiStateCallbacks uiStateCallbacks) {
        kind = 11;
        payload = uiStateCallbacks;
    }

    public TaskRunnable(ContainerRegistry containerRegistry) {
        kind = 12;
        payload = containerRegistry;
    }

    public TaskRunnable(BackgroundEvent backgroundEvent) {
        kind = 13;
        payload = backgroundEvent;
    }

    public TaskRunnable(TimedWakeLock timedWakeLock) {
        kind = 14;
        payload = timedWakeLock;
    }

    public TaskRunnable(ListenerRegistration listenerRegistration) {
        kind = 15;
        payload = listenerRegistration;
    }

    public TaskRunnable(ProcessStateObserver processStateObserver) {
        kind = 17;
        payload = processStateObserver;
    }

    public TaskRunnable(FirebaseMessaging firebaseMessaging) {
        kind = 18;
        payload = firebaseMessaging;
    }

    public TaskRunnable(CategoryViewHolder categoryViewHolder) {
        kind = 19;
        payload = categoryViewHolder;
    }

    public TaskRunnable(ServiceBinder.BindRequest bindRequest) {
        kind = 20;
        payload = bindRequest;
    }

    /**
     * Writes every item followed by the separator, so the stored string ends with a separator; for
     * example items "a" and "b" with separator "," store "a,b,". Holding the items lock for the
     * whole loop stops other code that locks the same list from changing it mid-join, and commit()
     * writes synchronously before the lock is released.
     */
    private final void persistJoinedStrings() {
        CategoryViewHolder prefsStore = (CategoryViewHolder) payload;
        synchronized (prefsStore.items) {
            SharedPreferences.Editor editor = prefsStore.preferences.edit();
            StringBuilder joined = new StringBuilder();
            for (String item : prefsStore.items) {
                joined.append(item);
                joined.append(prefsStore.separator);
            }
            editor.putString(prefsStore.key, joined.toString()).commit();
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            // Timeout for a pending RPC: trySetError reports whether the error was recorded, and
            // "No response" is logged only in that case, so a request already answered stays
            // quiet.
            case 0:
                if (((ResultSource) payload).trySetError(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                }
                return;
            case 1:
            	((com.google.android.gms.common.api.internal.i_2) payload).g();
                return;
            // Reports a ConnectionResult with code 4 to the helper's callbacks; those callbacks
            // must be a FailureHandler or the cast throws.
            case 3:
                ResponseBody connectionCallbacks = ((ConnectionHelper) payload).callbacks;
                ConnectionResult result = new ConnectionResult(4);
                ((FailureHandler) connectionCallbacks).reportFailure(result);
                return;
            case 4:
                ((VideoFeedHolder)((ServiceHolder) payload).backend).scheduleDispatch();
                return;
            // Startup check for the analytics backend, run on a worker thread: it warns about
            // receivers and services missing from the manifest, disables the backend when a
            // required permission is absent, sends stored hits if still enabled and always ends by
            // scheduling the next dispatch.
            case 5:
                VideoFeedHolder backend = (VideoFeedHolder) payload;
                backend.verifyInitialized();
                backend.verifyWorkerThread();
                AppRuntime.assertWorkerThread();
                Context context = ((HeaderBinding2) backend.component).context;
                if (!ReceiverCheck.isReceiverEnabled(context)) {
                    backend.logWarning("AnalyticsReceiver is not registered or is disabled. Register the receiver for reliable dispatching on non-Google Play devices. See http://goo.gl/8Rd3yj for instructions.");
                } else if (!ServiceCheck.isServiceEnabled(context)) {
                    backend.logError("AnalyticsService is not registered or is disabled. Analytics service at risk of not starting. See http://goo.gl/8Rd3yj for instructions.");
                }
                Boolean cachedCampaignReceiver = CampaignReceiverState.enabled;
                boolean campaignReceiverEnabled;
                // The manifest lookup result is cached in a static field, so once it is set, later
                // runs reuse it without looking at the manifest again.
                if (cachedCampaignReceiver != null) {
                    campaignReceiverEnabled = cachedCampaignReceiver;
                } else {
                    campaignReceiverEnabled = ManifestUtils.isReceiverDeclared(context, "com.google.android.gms.analytics.CampaignTrackingReceiver", true);
                    CampaignReceiverState.enabled = campaignReceiverEnabled;
                }
                if (!campaignReceiverEnabled) {
                    backend.logWarning("CampaignTrackingReceiver is not registered, not exported or is disabled. Installation campaign tracking is not possible. See http://goo.gl/8Rd3yj for instructions.");
                }
                backend.getMonitor().initialize();
                // Each missing permission is handled separately, so lacking both logs two errors
                // and repeats the disable steps; disabled stays true for the rest of this run.
                if (!backend.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                    backend.logError("Missing required android.permission.ACCESS_NETWORK_STATE. Google Analytics disabled. See http://goo.gl/8Rd3yj for instructions");
                    backend.verifyInitialized();
                    AppRuntime.assertWorkerThread();
                    backend.disabled = true;
                    backend.alarm.cancel();
                    backend.scheduleDispatch();
                }
                if (!backend.hasPermission("android.permission.INTERNET")) {
                    backend.logError("Missing required android.permission.INTERNET. Google Analytics disabled. See http://goo.gl/8Rd3yj for instructions");
                    backend.verifyInitialized();
                    AppRuntime.assertWorkerThread();
                    backend.disabled = true;
                    backend.alarm.cancel();
                    backend.scheduleDispatch();
                }
                if (ServiceCheck.isServiceEnabled(backend.getContext())) {
                    backend.logVerbose("AnalyticsService registered in the app manifest and enabled");
                } else {
                    backend.verifyWorkerThread();
                    backend.logWarning("AnalyticsService not registered in the app manifest. Hits might not be delivered reliably. See http://goo.gl/8Rd3yj for instructions.");
                }
                // Stored hits are only sent right away when neither permission check disabled the
                // backend and the hit store holds something.
                if (!backend.disabled) {
                    backend.verifyWorkerThread();
                    if (!backend.hitStore.isEmpty()) {
                        backend.dispatchPending();
                    }
                }
                backend.scheduleDispatch();
                return;
            // Comparing loopers detects the main thread; there the job is handed to the runtime
            // executor and returns, so the rest always runs on another thread.
            case 6:
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    AppRuntime appRuntime = ((CancellableDialog) payload).component.getRuntime();
                    appRuntime.executor.submit(this);
                    return;
                }
                // The pending state is read before scheduledAt is cleared, and fire() is called
                // only when the dialog was pending at that moment.
                boolean d = ((CancellableDialog)payload).isPending();
            	((CancellableDialog)payload).scheduledAt = 0L;
                if (d) {
                    ((CancellableDialog) payload).fire();
                    return;
                }
                return;
            // Advertising-id refresh loop that never returns: thread priority 10 is Android's
            // background priority, and each pass fetches fresh info when polling is enabled, then
            // sleeps up to 900000 ms, which is 15 minutes.
            case 7:
                AdIdPoller poller = (AdIdPoller) payload;
                Object obj = AdIdPoller.sharedLock;
                android.os.Process.setThreadPriority(10);
                while (true) {
                    AdIdProvider provider = (AdIdProvider) poller.provider;
                    AdvertisingIdClient.Info advertisingIdInfo = null;
                    // Every failure is logged and leaves advertisingIdInfo null, so the previous
                    // info and refresh time stay in place; only the Play-services-unavailable case
                    // also clears the provider owner's enabled flag.
                    if (poller.enabled) {
                        try {
                            advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(provider.owner.context);
                        } catch (IllegalStateException e) {
                            Logger2.logException("IllegalStateException getting Advertising Id Info", e);
                        } catch (GooglePlayServicesRepairableException e) {
                            Logger2.logException("GooglePlayServicesRepairableException getting Advertising Id Info", e);
                        } catch (IOException e) {
                            Logger2.logException("IOException getting Ad Id Info", e);
                        } catch (GooglePlayServicesNotAvailableException e) {
                            provider.owner.enabled = false;
                            Logger2.logException("GooglePlayServicesNotAvailableException getting Advertising Id Info", e);
                        } catch (Exception e) {
                            Logger2.logException("Unknown exception. Could not get the Advertising Id Info.", e);
                        }
                    }
                    if (advertisingIdInfo != null) {
                        poller.info = advertisingIdInfo;
                        poller.lastRefreshTime = System.currentTimeMillis();
                        Logger2.verbose("Obtained fresh AdvertisingId info from GmsCore.");
                    }
                    // Waiters on the poller are woken after every pass, even when the fetch
                    // failed, so they never block past one attempt.
                    synchronized (poller) {
                        poller.notifyAll();
                    }
                    // notify on waitLock ends the sleep early; an interrupt is logged and the loop
                    // simply carries on with the next refresh.
                    try {
                        synchronized (poller.waitLock) {
                            poller.waitLock.wait(900000L);
                        }
                    } catch (InterruptedException e) {
                        Logger2.verbose("sleep interrupted in AdvertiserDataPoller thread; continuing");
                    }
                }
            case 8:
                DispatchScheduler scheduler = (DispatchScheduler) payload;
                // The scheduled flag is cleared before dispatch() runs, so the scheduler no longer
                // counts as scheduled while the dispatch is running.
                scheduler.scheduled = false;
                (((HitDispatcher) scheduler.dispatcher)).dispatch();
                return;
            // Container load timeout: only states 1 and 2 are moved to state 4, and then every
            // queued task is taken off the loader's queue and handed to its executor in order; any
            // other state leaves the loader untouched.
            case 9:
                ContainerLoader loader = (ContainerLoader) ((TaskRunnable) payload).payload;
                int i = loader.state;
                if (i == 1 || i == 2) {
                    loader.state = 4;
                    Logger2.error("Container load timed out after 5000ms.");
                    // The queue is emptied one task at a time until it is empty, so tasks added
                    // while draining are run as well.
                    while (!((ContainerLoader) ((TaskRunnable) payload).payload).pendingTasks.isEmpty()) {
                        ContainerLoader current = (ContainerLoader) ((TaskRunnable) payload).payload;
                        current.executor.execute(current.pendingTasks.remove());
                    }
                    return;
                }
                return;
            case 10:
                // Hands the kind-9 timeout check to the loader's executor, passing this runnable
                // so that kind 9 can reach the same loader.
                ContainerLoader containerLoader = (ContainerLoader) payload;
                containerLoader.executor.execute(new TaskRunnable(this));
                return;
            // When the UI goes inactive, pending hits are sent only if the client is connected; a
            // RemoteException is logged and swallowed, and a disconnected client does nothing.
            case 11:
                Logger2.info("App's UI deactivated. Dispatching hits.");
                UiStateCallbacks uiCallbacks = (UiStateCallbacks) payload;
                FieldInfoTable client = uiCallbacks.owner.client;	// force dispatch
                if (client.isConnected()) {
                    try {
                        client.service.dispatch();
                        return;
                    } catch (RemoteException e) {
                        Logger2.logException("Error calling service to dispatch pending events", e);
                        return;
                    }
                }
                return;
            case 12:
                // With no loaded container there is nothing to dispatch, so only a warning is
                // logged; otherwise each container gets a ContainerRunnable with mode 0 on its own
                // executor.
                if (((ContainerRegistry) payload).containers.isEmpty()) {
                    Logger2.warning("TagManagerBackend dispatch called without loaded container.");
                    return;
                }
                for (ContainerEntry entry : ((ContainerRegistry) payload).containers.values()) {
                    entry.executor.execute(new ContainerRunnable(entry, 0));
                }
                return;
            // Records that the app went to the background and always logs an "_ab" event from the
            // "auto" source at eventTime, whether or not engagement data was added.
            case 13:
                BackgroundEvent event = (BackgroundEvent) payload;
                LifecycleCallbacks tracker = event.tracker;
                long eventTime = event.eventTime;
                long elapsedTime = event.elapsedTime;
                SessionManager session = (SessionManager) tracker.session;
                session.verifyWorkerThread();
                session.service.getLogger().debug.log("Application going to the background");
                session.service.getPreferences().inBackground.set(true);
                Bundle bundle = new Bundle();
                // When engagement is enabled, the engagement timer is stopped; with the
                // background-engagement flag set, "_et" is the time since the last update, e.g.
                // lastUpdateTime 1000 and elapsedTime 4500 give an "_et" of 3500, and
                // lastUpdateTime then moves to 4500.
                if (!session.service.config.isEngagementDisabled()) {
                    session.engagement.timer.cancel();
                    boolean engagementLogged = true;
                    if (session.service.config.isFeatureEnabled(null, FeatureFlags.BACKGROUND_ENGAGEMENT)) {
                        EngagementTracker engagement = session.engagement;
                        long previous = engagement.lastUpdateTime;
                        engagement.lastUpdateTime = elapsedTime;
                        bundle.putLong("_et", elapsedTime - previous);
                        com.google.android.gms.measurement.internal.f_2.x(session.service.getScreenTracker().getCurrentScreen(true), bundle,
                                true);
                    } else {
                        engagementLogged = false;
                    }
                    // engagementLogged is false only when the background-engagement flag is off,
                    // which tells recordEngagement that this event carries no "_et" value.
                    session.engagement.recordEngagement(false, engagementLogged, elapsedTime);
                }
                session.service.getEventLogger().logEvent("auto", "_ab", eventTime, bundle);
                return;
            // Timeout for a wake lock: it is checked and released under its own lock, so this
            // cannot interleave with other code that holds the same lock.
            case 14:
            	TimedWakeLock wakeLock = (TimedWakeLock) payload;
                synchronized (wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        String valueOf = String.valueOf(wakeLock.tag);
                        Log.e("WakeLock", valueOf.length() != 0 ? valueOf.concat(" ** IS FORCE-RELEASED ON TIMEOUT **") : new String(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.release();
                        // One release() can leave the lock held after several acquires, so the
                        // count is set to 1 before the last releaseInternal(0) call.
                        if (wakeLock.isHeld()) {
                            wakeLock.count = 1;
                            wakeLock.releaseInternal(0);
                        }
                    }
                }
                return;
            // Cancellation is only reported if a listener is still registered, and the check and
            // the call happen under the registration lock so the listener cannot be removed in
            // between.
            case 15:
                synchronized (((ListenerRegistration) payload).lock) {
                    if (((ListenerRegistration) payload).listener != null) {
                        ((CancellationCallback) ((ListenerRegistration) payload).listener).notifyCancelled();
                    }
                }
                return;
            case 17:
                // Adds the observer to the dispatcher of the shared ProcessStateTracker instance.
                ProcessStateObserver processStateObserver = (ProcessStateObserver) payload;
                ProcessStateTracker.instance.dispatcher.register(processStateObserver);
                return;
            case 18:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) payload;
                if (firebaseMessaging.g.b()) {
                    firebaseMessaging.g();
                }
                return;
            // Saves the category holder's item list to its preferences as one joined string.
            case 19:
                persistJoinedStrings();
                return;
            // Reached only by kind 20, the bind request: it warns that the intent took too long
            // and then finishes the request.
            default:
                ServiceBinder.BindRequest request = (ServiceBinder.BindRequest) payload;
                String action = request.intent.getAction();
                // The initial capacity of 61 is the length of the two fixed strings, 41 plus 20,
                // added to the action's length; a null action appears as "null".
                StringBuilder sb = new StringBuilder(String.valueOf(action).length() + 61);
                sb.append("Service took too long to process intent: ");
                sb.append(action);
                sb.append(" App may get closed.");
                Log.w("FirebaseMessaging", sb.toString());
                request.finish();
                return;
        }
    }
}
