package app.callback;

import app.ui.actions.FeatureFlags;

// The callback that starts ANR reporting once the AnrReport feature is on (ConfigTask's default branch).
public final class ReportFlagCallback {
    public static final FeatureFlags.FlagListener ANR_REPORT = ConfigTask.TASK_3;

    private ReportFlagCallback() {
    }
}
