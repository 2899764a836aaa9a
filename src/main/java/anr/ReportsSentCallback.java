/*
 * Graph request callback that carries the batch of reports one request posted and an int kind. On
 * completion it clears each report in the batch, but only when the response has no error and its
 * JSON body has a true "success" field.
 */
package anr;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;

import org.json.JSONObject;

import java.util.List;

/** Deletes the sent reports once the server says it took them. */
public final class ReportsSentCallback implements GraphRequest.Callback {
    public final List<InstrumentData> reports;
    public final int kind;

    public ReportsSentCallback(List<InstrumentData> reports, int kind) {
        this.reports = reports;
        this.kind = kind;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        JSONObject json = response.getJsonObject();
        // An error, a missing body, or a success field that is false or absent leaves all the
        // reports untouched.
        if (response.getError() == null && json != null && json.optBoolean("success")) {
            for (InstrumentData report : reports) {
                report.clear();
            }
        }
    }
}
