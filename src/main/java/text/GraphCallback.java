/*
 * Graph API callback that stores a successful response's JSON body in a static volatile field that
 * any thread can read.
 */
package text;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

// Keeps the cloudbridge settings the Graph API answered with.
public final class GraphCallback implements GraphRequest.Callback {
    public static final GraphCallback INSTANCE = new GraphCallback();

    public static volatile JSONObject settings;

    private GraphCallback() {
    }

    @Override
    public void onCompleted(GraphResponse response) {
        // An errored response keeps the settings last stored.
        if (response.getError() == null) {
            settings = response.getJSONObject();
        }
    }
}
