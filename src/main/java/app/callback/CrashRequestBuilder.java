/*
 * Callback for a single uploaded report. When the Graph response has no error and a JSON body
 * whose success field is true, it clears that report; any other outcome leaves the report as it
 * is.
 */
package app.callback;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;

import org.json.JSONObject;

// Deletes an uploaded crash-shield report once the "instruments" post reports success.
public final class CrashRequestBuilder implements GraphRequest.Callback {
    private final InstrumentData report;

    public CrashRequestBuilder(InstrumentData report) {
        this.report = report;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        JSONObject json = response.getJSONObject();
        if (response.getError() == null && json != null && json.optBoolean("success")) {
            report.clear();
        }
    }
}
