/*
 * Receives the share chooser's callback broadcast, keeps the component the user picked in
 * chosenComponent and logs its short name.
 */
package of;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

/**
 * Gets the app the user picked in the share chooser.
 */
public class ShareResultReceiver extends BroadcastReceiver {
    public final TypeToken<ComponentName> type;
    public ComponentName chosenComponent;

    public ShareResultReceiver(TypeToken<ComponentName> type) {
        this.type = type;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Object chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        // isInstance is false for a missing extra, so a broadcast without EXTRA_CHOSEN_COMPONENT
        // leaves any earlier choice in place.
        if (type.getRawType().isInstance(chosen)) {
            chosenComponent = (ComponentName) chosen;
            Log.d("Share2", "share to " + chosenComponent.flattenToShortString());
        }
    }
}
