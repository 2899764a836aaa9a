/*
 * Uncaught-exception handler that saves each crash as a CrashReport InstrumentData, then passes
 * the thread and error to the handler it replaced. Its nested CrashLock, shared as LOCK, loads the
 * report files left on disk, keeps the valid ones and posts them as a JSON array of strings under
 * "crash_reports". Those reports are cleared only after the server answers success.
 */
package app.crash.handler;

import android.util.Log;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import instrument.CrashDirs;

// Records uncaught exceptions as crash reports before handing them to the previous handler.
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";
    public static final CrashLock LOCK = new CrashLock();
    public static CrashHandler installed;

    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Thread.UncaughtExceptionHandler previous, Object unused) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        // Saving comes first so the report is on disk even if the previous handler ends the
        // process.
        InstrumentData.Builder.build(error, InstrumentData.Type.CrashReport).save();
        // With no previous handler the crash is only recorded and goes no further here.
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }

    // Guards installing the handler; start() sends the crash reports saved by earlier runs.
    public static final class CrashLock {
        public void start() {
            File[] files = InstrumentUtility.listExceptionReportFiles();
            List<InstrumentData> reports = new ArrayList<>();
            JSONArray array = new JSONArray();
            for (File file : files) {
                InstrumentData report = InstrumentData.Builder.load(file);
                // Invalid reports are neither sent nor cleared, so their files stay where they
                // are.
                if (report.isValid()) {
                    reports.add(report);
                    array.put(report.toString());
                }
            }
            // When no file holds a valid report, no request is made.
            if (reports.isEmpty()) {
                return;
            }
            CrashDirs.sendReports("crash_reports", array, response -> {
                if (response.getError() == null && response.getJSONObject() != null
                        && response.getJSONObject().optBoolean("success")) {
                    for (InstrumentData report : reports) {
                        report.clear();
                    }
                } else {
                    Log.w(TAG, "Crash reports not sent");
                }
            });
        }
    }
}
