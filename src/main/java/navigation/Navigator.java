package navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A set of routes: the intent that opens a link, or the page fragment that shows it.
 */
public interface Navigator {
    int getRequestCode();

    Intent createIntent(Activity activity, Uri uri, boolean clearTop);

    Fragment createFragment(Activity activity, Uri uri, Bundle bundle);

    void handleIntent(Intent intent);
}
