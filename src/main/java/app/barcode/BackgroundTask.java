/*
 * Packs one of several deferred jobs into a single Runnable. Each constructor stores its arguments
 * in the shared slots (target, three Object args and time) and fixes kind. run() switches on kind
 * and casts each slot back to the type that constructor took. Two jobs buffer timing samples per
 * metric event on a logger and flush them when the logger says so. One job loads or fetches remote
 * config and completes a CompletionSource. The rest forward screen, device-id and property updates
 * to measurement objects. Slot order differs between constructors, so each branch must read the
 * slots exactly as its constructor wrote them.
 */
package app.barcode;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.common.BackgroundExecutor;
import app.common.ExecutorHolder;
import app.common.TaskHandle;
import app.installation.TaskContext;
import app.installation.Worker;
import app.logging.EventBuilder;
import app.measurement.EventRecorder;
import app.measurement.MeasurementCallbacks;
import app.measurement.ScreenInfo;
import app.measurement.ScreenTracker;
import app.mlkit.AbstractImmutableMap;
import app.mlkit.ArrayTimingMultimap;
import app.mlkit.BackoffRetry;
import app.mlkit.ConfigFetchException;
import app.mlkit.ConfigMetadata;
import app.mlkit.ConfigValue;
import app.mlkit.DetectionLogger;
import app.mlkit.FetchResult;
import app.mlkit.RemoteConfigRestClient;
import app.mlkit.StoredConfig;
import app.mlkit.TimingMultimap;
import app.mlkit.TimingTracker;
import app.reporting.MetricFlushTask;
import app.support.FetchRequest;
import app.support.LogEvent;
import app.tasks.CompletionSource;

/**
 * Runnable for several deferred tasks; {@code kind} selects which one {@link #run()} performs.
 */
public final class BackgroundTask implements Runnable {
   /**
    * Selects the branch of run(). The constructors set 0, 1, 2, 4, 5 and 6, and kind 6 is handled
    * by the default branch.
    */
   public final int kind;
   /**
    * The meaning of target, the three Object slots and time depends on kind; each constructor
    * shows which parameter lands in which slot.
    */
   public final Object target;
   public final Object firstArg;
   public final Object secondArg;
   public final Object thirdArg;
   public final long time;

   /**
    * Kind 0 queues a barcode timing sample. The cancellation handle goes into target and is later
    * handed to the flush task.
    */
   public BackgroundTask(BarcodeLogger logger, com.google.android.gms.internal.mlkit_vision_barcode.l_2 metricEvent, Object status, long elapsedRealtimeMillis, TaskHandle cancellationTask) {
    kind = 0;
    this.firstArg = logger;
    this.secondArg = metricEvent;
    this.thirdArg = status;
    this.time = elapsedRealtimeMillis;
    this.target = cancellationTask;
 }

  /**
   * Kind 6, run by the default branch, logs a screen_view event built from params and the two
   * screens.
   */
  public BackgroundTask(ScreenTracker firebaseAnalytics, Bundle params, ScreenInfo currentScreenName, ScreenInfo previousScreenName, long timeInMillis) {
    kind = 6;
    this.target = firebaseAnalytics;
    this.firstArg = params;
    this.secondArg = currentScreenName;
    this.thirdArg = previousScreenName;
    this.time = timeInMillis;
 }

  /**
   * Kind 4: a null key resets the screen tracker using value; otherwise value is stored as the
   * tracker's device id.
   */
  public BackgroundTask(MeasurementCallbacks callbacks, String key, String value, String extra, long timeInMillis) {
    kind = 4;
    this.target = callbacks;
    this.firstArg = key;
    this.secondArg = value;
    this.thirdArg = extra;
    this.time = timeInMillis;
 }

  /**
   * Kind 5 forwards all four values unchanged to EventRecorder.recordProperty.
   */
  public BackgroundTask(EventRecorder recorder, String origin, String name, Object object, long value) {
    kind = 5;
    this.target = recorder;
    this.firstArg = origin;
    this.secondArg = name;
    this.thirdArg = object;
    this.time = value;
 }

  /**
   * Kind 1 queues an object-detection timing sample. Unlike kind 0, a due flush is summarized and
   * logged inline in run().
   */
  public BackgroundTask(DetectionLogger detectionLogger, com.google.android.gms.internal.mlkit_vision_object_detection_bundled.g_2 metricEvent, Object object, long value, TaskContext taskContext) {
    kind = 1;
    this.firstArg = detectionLogger;
    this.secondArg = metricEvent;
    this.thirdArg = object;
    this.time = value;
    this.target = taskContext;
 }

  /**
   * Kind 2 loads remote config. time holds the TTL in seconds, and date is the moment compared
   * against the saved config's expiry.
   */
  public BackgroundTask(RemoteConfigRestClient configClient, Date date, long ttlSeconds, TimingTracker timingTracker, CompletionSource completionSource) {
    kind = 2;
    this.firstArg = configClient;
    this.secondArg = date;
    this.time = ttlSeconds;
    this.thirdArg = timingTracker;
    this.target = completionSource;
 }

  @Override
  public final void run() {
    switch(this.kind) {
      case 0: {
          BarcodeLogger logger = (BarcodeLogger)this.firstArg;
          com.google.android.gms.internal.mlkit_vision_barcode.l_2 metricEvent = (com.google.android.gms.internal.mlkit_vision_barcode.l_2)this.secondArg;
          Object entryId = this.thirdArg;
          long value = this.time;
          TaskHandle cancellationTask = (TaskHandle)this.target;
          // Creates the per-event bucket lazily, so the first sample for an event has a place to
          // go.
          if (!logger.pendingMetrics.containsKey(metricEvent)) {
             logger.pendingMetrics.put(metricEvent, new TagSelectionHost());
          }

          ((ListMultimap)logger.pendingMetrics.get(metricEvent)).put(entryId, value);
          long now = SystemClock.elapsedRealtime();
          if (logger.shouldFlush(metricEvent, now)) {
             // The flush time is recorded before the MetricFlushTask is queued, so it reflects
             // when the flush was scheduled rather than when it ran.
             logger.lastFlushTimes.put(metricEvent, Long.valueOf(now));
             Object main_executor = ExecutorHolder.mainExecutor;
             // The flush itself runs on BackgroundExecutor; this branch leaves pendingMetrics in
             // place for that task.
             BackgroundExecutor.INSTANCE.execute(new MetricFlushTask(logger, metricEvent, cancellationTask));
          }

          return;
      }
      case 1: {
          DetectionLogger detectionLogger = (DetectionLogger)this.firstArg;
          com.google.android.gms.internal.mlkit_vision_object_detection_bundled.g_2 metricEvent = (com.google.android.gms.internal.mlkit_vision_object_detection_bundled.g_2)this.secondArg;
          Object object = this.thirdArg;
          long value = this.time;
          TaskContext taskContext = (TaskContext)this.target;
          // Same lazy bucket creation as kind 0, but it uses an ArrayTimingMultimap.
          if (!detectionLogger.pendingMetrics.containsKey(metricEvent)) {
             detectionLogger.pendingMetrics.put(metricEvent, new ArrayTimingMultimap());
          }

          TimingMultimap timings = (TimingMultimap)detectionLogger.pendingMetrics.get(metricEvent);
          timings.put(object, value);
          long now = SystemClock.elapsedRealtime();
          if (detectionLogger.shouldFlush(metricEvent, now)) {
             detectionLogger.lastFlushTimes.put(metricEvent, now);
             // Each key in the bucket becomes one logged event carrying its sample count and
             // summary stats.
             Iterator keyIterator = timings.keys().iterator();

             // Summarize each key's timings as their mean and percentiles
             while (keyIterator.hasNext()) {
                Object key = keyIterator.next();
                // Copies the samples so that sorting leaves the multimap's own list in its order;
                // every percentile call gets the sorted copy.
                List values = new ArrayList(timings.get(key));
                Collections.sort((List<Comparable>)values);
                LatencyStatsBuilder stats = new LatencyStatsBuilder(1);
                long sum = 0L;

                Long entry;
                for (Iterator valueIterator = values.iterator(); valueIterator.hasNext(); sum += entry) {
                   entry = (Long)valueIterator.next();
                }

                // Integer division truncates, so samples 3, 4 and 6 give a mean of 13 / 3 = 4.
                // Each stat is masked with Long.MAX_VALUE, which clears its sign bit.
                stats.mean = Long.valueOf(sum / (long)values.size()) & Long.MAX_VALUE;
                stats.max = Long.valueOf(DetectionLogger.percentile(values, 100.0D)) & Long.MAX_VALUE;
                stats.p75 = Long.valueOf(DetectionLogger.percentile(values, 75.D)) & Long.MAX_VALUE;
                stats.median = Long.valueOf(DetectionLogger.percentile(values, 50.D)) & Long.MAX_VALUE;
                stats.p25 = Long.valueOf(DetectionLogger.percentile(values, 25.D)) & Long.MAX_VALUE;
                stats.min = Long.valueOf(DetectionLogger.percentile(values, 0.0D)) & Long.MAX_VALUE;
                ConfigMetadata metadata = new ConfigMetadata(stats);
                int count = values.size();
                ConfigValue configValue = (ConfigValue)key;
                EventBuilder eventBuilder = new EventBuilder(2);
                eventBuilder.category = com.google.android.gms.internal.mlkit_vision_object_detection_bundled.e_2.TYPE_THICK;
                Worker worker = new Worker(23);
                // The sample count is masked the same way, to a non-negative int.
                worker.secondary = Integer.valueOf(count) & 2147483647;
                worker.primary = configValue;
                worker.tertiary = metadata;
                eventBuilder.payload = new FetchResult(worker);
                LogEvent event = LogEvent.from(eventBuilder);
                detectionLogger.log(event, metricEvent, detectionLogger.loggingContext());
             }

             // Dropping the bucket after logging means the next sample starts a fresh one through
             // the lazy creation above.
             detectionLogger.pendingMetrics.remove(metricEvent);
          }

          return;
      }
      case 2: {
          RemoteConfigRestClient configClient = (RemoteConfigRestClient)this.firstArg;
          Date date = (Date)this.secondArg;
          long ttlSeconds = this.time;
          TimingTracker timingTracker = (TimingTracker)this.thirdArg;
          CompletionSource completionSource = (CompletionSource)this.target;
          Objects.requireNonNull(configClient);
          com.google.android.gms.internal.mlkit_vision_object_detection_bundled.g_2 fetchEvent = com.google.android.gms.internal.mlkit_vision_object_detection_bundled.g_2.REMOTE_CONFIG_FETCH;

          try {
             // The pair holds the saved config and its load time; it is null when nothing was
             // saved.
             Pair pair = configClient.loadSavedConfig(timingTracker, false);
             AbstractImmutableMap configData = null;
             if (pair != null) {
                AbstractImmutableMap immutableConfigData = (AbstractImmutableMap)pair.first;
                Date loadedTime = (Date)pair.second;
                // Expiry is the load time plus the TTL. A config loaded at 1,000,000 ms with a TTL
                // of 60 expires at 1,060,000 ms, and a date of 1,060,001 ms is after that, so the
                // saved config is discarded.
                Date expiryDate = new Date(loadedTime.getTime() + TimeUnit.SECONDS.toMillis(ttlSeconds));
                if (date.after(expiryDate)) {
                   Log.i("MLKit RemoteConfigRestC", "Saved remote config is past its expiration time.");
                } else {
                   configData = immutableConfigData;
                }
             }

             // Only a missing or expired saved config leads to a network fetch.
             if (configData == null) {
                try {
                   Log.d("MLKit RemoteConfigRestC", "Getting installation id...");
                   configClient.installationIdProvider.fetchId();
                } catch (IOException e) {
                   timingTracker.addEvent(com.google.android.gms.internal.mlkit_vision_object_detection_bundled.k_2.UNKNOWN_ERROR);
                   Log.e("MLKit RemoteConfigRestC", "Initializing installation id failed", e);
                   Log.e("MLKit RemoteConfigRestC", "Remote config was null!");
                   // A failed installation id completes the task normally with null rather than
                   // with an exception. The finally block still stops the timer and logs.
                   completionSource.task.setResult(null);
                   return;
                }

                Log.d("MLKit RemoteConfigRestC", "Got installation id. Checking temporary token for expiry...");
                String authToken = configClient.installationIdProvider.getAuthToken();
                Log.d("MLKit RemoteConfigRestC", "Got valid temporary auth token. Fetching remote config...");
                FetchRequest responseWithData = new FetchRequest(configClient, authToken, date, timingTracker);
                // BackoffRetry.attempt drives the FetchRequest. On success the request holds both
                // the parsed config and the record to persist.
                if (BackoffRetry.attempt(responseWithData)) {
                   AbstractImmutableMap immutableConfigData = (AbstractImmutableMap)responseWithData.config;
                   Log.d("MLKit RemoteConfigRestC", "writeAndSetFetchedConfig: " + immutableConfigData);
                   // The record is written to configStore before currentConfig is replaced.
                   configClient.configStore.write((StoredConfig)responseWithData.record, timingTracker);
                   configClient.currentConfig = immutableConfigData;
                   configData = immutableConfigData;
                } else {
                   timingTracker.addEvent(com.google.android.gms.internal.mlkit_vision_object_detection_bundled.k_2.RPC_EXPONENTIAL_BACKOFF_FAILED);
                   configData = null;
                }
             }

             if (configData == null) {
                Log.e("MLKit RemoteConfigRestC", "Remote config was null!");
             } else {
                Log.d("MLKit RemoteConfigRestC", "Got remote config.");
             }

             // The result never carries the config: a null config still completes normally. Only
             // the three caught exception types complete the task with an error.
             completionSource.task.setResult(null);
          } catch (ConfigFetchException e) {
             Log.e("MLKit RemoteConfigRestC", "Fetch failed", e);
             completionSource.task.setException(e);
             return;
          } catch (InterruptedException e) {
             Log.e("MLKit RemoteConfigRestC", "Fetch failed", e);
             completionSource.task.setException(e);
             return;
          } catch (RuntimeException e) {
             Log.e("MLKit RemoteConfigRestC", "Fetch failed", e);
             completionSource.task.setException(e);
             return;
          } finally {
             // Runs on every exit, including the early returns, so each attempt is stopped and
             // logged under the fetch event.
             timingTracker.markStop();
             configClient.eventLogger.logEvent(fetchEvent, timingTracker);
          }
          break;
      }
      case 4: {
          ScreenTracker screenTracker;
          // A null key means reset: the tracker is reset with the value and no device id is
          // stored.
          if ((String)this.firstArg == null) {
             screenTracker = ((MeasurementCallbacks)this.target).host.services.getScreenTracker();
             screenTracker.resetState((String)this.secondArg, (String)null);
             return;
          }

          final String extra = (String)this.thirdArg;
          screenTracker = ((MeasurementCallbacks)this.target).host.services.getScreenTracker();
          String value = (String)this.secondArg;
          // Initialization happens before the tracker's monitor is taken; deviceId is then written
          // under that monitor.
          screenTracker.ensureInitialized();
          synchronized(screenTracker) {
             String localDeviceId = screenTracker.deviceId;
             if (localDeviceId == null || !localDeviceId.equals(value)) {
             }

             screenTracker.deviceId = value;
          }
          break;
      }
      case 5:
          ((EventRecorder)this.target).recordProperty((String)this.firstArg, (String)this.secondArg, this.thirdArg, this.time);
          break;
      default: {
          ScreenTracker screenTracker = (ScreenTracker)this.target;
          Bundle params = (Bundle)this.firstArg;
          ScreenInfo currentScreen = (ScreenInfo)this.secondArg;
          ScreenInfo previousScreen = (ScreenInfo)this.thirdArg;
          long timeInMillis = this.time;
          // Strips screen_name and screen_class from the caller's Bundle itself, before it is
          // turned into screen_view event parameters.
          params.remove("screen_name");
          params.remove("screen_class");
          screenTracker.logScreenView(currentScreen, previousScreen, timeInMillis, true, screenTracker.runtime.utils().buildEventParams(null, "screen_view", params, null, false));
      }
    }
 }
}
