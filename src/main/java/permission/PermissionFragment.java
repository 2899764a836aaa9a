/*
 * Headless fragment that receives permission results and routes them to waiting subscribers.
 * pendingRequests maps each permission name to the PublishSubject that PermissionCheckFunction
 * added. When the system reports results for request code 42, each permission's subject gets one
 * PermissionResult and completes, and its map entry is removed.
 */
package permission;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class PermissionFragment extends Fragment {

    /**
     * Holds at most one subject per permission; entries are added by PermissionCheckFunction and
     * removed here on delivery.
     */
    public Map<String, io.reactivex.subjects.PublishSubject<PermissionResult>> pendingRequests = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps pendingRequests alive across configuration changes, so
        // answers arriving after a rotation still find their subjects.
        setRetainInstance(true);
    }

    @Override @TargetApi(23)
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Results for any other request code belong to other callers and are ignored.
        if (requestCode != 42) {
            return;
        }

        final boolean[] shouldShowRequestPermissionRationale = new boolean[permissions.length];

        for (int i = 0; i < permissions.length; i++) {
            Object host = getHost();
            // The rationale check needs a host, so a detached fragment reports false for every
            // permission.
            shouldShowRequestPermissionRationale[i] = host != null ? shouldShowRequestPermissionRationale(permissions[i]) : false;
        }

        onRequestPermissionsResult(permissions, grantResults, shouldShowRequestPermissionRationale);
    }

    /**
     * permissions, grantResults and the rationale flags are indexed together and assumed to be the
     * same length.
     */
    void onRequestPermissionsResult(String[] permissions, int[] grantResults, boolean[] shouldShowRequestPermissionRationale) {
        for (int i = 0, size = permissions.length; i < size; i++) {
            // Find the corresponding subject
            io.reactivex.subjects.PublishSubject<PermissionResult> subject = pendingRequests.get(permissions[i]);
            if (subject == null) {
                // No subject found
                Log.e("e", "RxPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.");
                // Returns rather than continuing, so permissions after the unmatched one in the
                // same callback get no result.
                return;
            }
            // Removing the entry first means a later request for this permission creates a fresh
            // subject and prompts again.
            pendingRequests.remove(permissions[i]);
            final boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new PermissionResult(permissions[i], granted, shouldShowRequestPermissionRationale[i]));
            // Completing the subject lets concatMap in PermissionCheckFunction move on to the next
            // permission's source.
            subject.onComplete();
        }
    }
}
