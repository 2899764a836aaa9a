package app.startup;

import anr.AnrReporter;

// Work started once a feature is switched on: TASK_0 sends the ANR reports left from earlier runs.
public final class StartupTask implements Runnable {
    public static final StartupTask TASK_0 = new StartupTask();

    private StartupTask() {
    }

    @Override
    public void run() {
        AnrReporter.INSTANCE.sendCachedReports();
    }
}
