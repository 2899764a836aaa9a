/*
 * Turns a report's field map into a single JSON object string with org.json. JSON is the only
 * instance.
 */
package serialization;

import org.json.JSONObject;

import model.Report;

// Writes a crash report as JSON.
public final class ReportSerializer {
    public static final ReportSerializer JSON = new ReportSerializer();

    private ReportSerializer() {
    }

    public String encode(Report report) {
        return new JSONObject(report.fields).toString();
    }
}
