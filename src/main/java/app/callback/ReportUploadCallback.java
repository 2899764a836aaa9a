/*
 * Holds the error reports that one request uploaded. When that request's response has no error and
 * a JSON body with success set to true, it clears each report; otherwise nothing changes.
 */
package app.callback;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

import java.util.List;

import errorreport.ErrorReport;

// Deletes the uploaded error reports once the Graph API answers success.
public final class ReportUploadCallback implements GraphRequest.Callback {
    private final List<ErrorReport> reports;

    public ReportUploadCallback(List<ErrorReport> reports) {
        this.reports = reports;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        JSONObject json = response.getJSONObject();
        // optBoolean yields false when success is absent, so a missing field counts as failure.
        if (response.getError() == null && json != null && json.optBoolean("success")) {
            for (ErrorReport report : reports) {
                report.clear();
            }
        }
    }
}
