/*
 * getInstance resolves the Provider entry point through IconResolver on the app context on each
 * call. open and createPage only forward to the abstract openUrl and createFragment, so subclasses
 * supply all the behaviour.
 */
package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;

import v7.IconResolver;

/**
 * Opens links and creates the pages for them; the instance comes from the application component.
 */
public abstract class ActivityNavigator {
    public interface Provider {
        ActivityNavigator get();
    }

    public static ActivityNavigator getInstance() {
        return IconResolver.getEntryPoint(Utils.getApp(), Provider.class).get();
    }

    public abstract void openUrl(Context context, Uri uri, boolean clearTop);

    /**
     * A subclass may override open or createPage to add steps around the abstract call; by default
     * each does the same as the call it forwards to.
     */
    public void open(Context context, Uri uri, boolean clearTop) {
        openUrl(context, uri, clearTop);
    }

    public abstract Fragment createFragment(Activity activity, Uri uri, Bundle bundle);

    public Fragment createPage(Activity activity, Uri uri, Bundle bundle) {
        return createFragment(activity, uri, bundle);
    }

    public abstract Class<? extends Activity> getActivityClass();

    public abstract void handleIntent(Intent intent);
}
