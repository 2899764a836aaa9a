/*
 * Routes a URI by asking each Navigator from the Injector entry point in turn. openUrl starts the
 * first intent any navigator returns, createFragment returns the first non-null fragment, and
 * handleIntent passes the intent to every navigator. Each call fetches the navigator set again
 * through injector(), so this class caches nothing.
 */
package navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;

import java.util.Set;

import navigation.ActivityNavigator;
import navigation.Navigator;
import v7.IconResolver;

/**
 * Asks each route set of the component in turn; the first intent or fragment given is used.
 */
public final class DefaultActivityNavigator extends ActivityNavigator {
    public interface Injector {
        Set<Navigator> createModules();

        Class<? extends Activity> getLaunchActivity();
    }

    /**
     * Looks up the Injector from the application context on every call instead of keeping it in a
     * field.
     */
    private Injector injector() {
        return IconResolver.getEntryPoint(Utils.getApp(), Injector.class);
    }

    @Override
    public void openUrl(Context context, Uri uri, boolean clearTop) {
        // A context that isn't an activity, such as the application, gives null here. That turns
        // off startActivityForResult and adds FLAG_ACTIVITY_NEW_TASK below.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        for (Navigator navigator : injector().createModules()) {
            Intent intent = navigator.createIntent(activity, uri, clearTop);
            if (intent == null) {
                continue;
            }
            // A request code of 0 means the navigator wants no result, so plain startActivity is
            // used even from an activity.
            if (activity != null && navigator.getRequestCode() != 0) {
                activity.startActivityForResult(intent, navigator.getRequestCode());
            } else {
                if (activity == null) {
                    // Android requires NEW_TASK to start an activity from outside an activity's
                    // task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
            // Only the first navigator that returns an intent acts; later navigators are not
            // asked.
            return;
        }
    }

    @Override
    public Fragment createFragment(Activity activity, Uri uri, Bundle bundle) {
        for (Navigator navigator : injector().createModules()) {
            Fragment fragment = navigator.createFragment(activity, uri, bundle);
            if (fragment != null) {
                return fragment;
            }
        }
        // Null when no navigator builds a fragment for the URI.
        return null;
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return injector().getLaunchActivity();
    }

    @Override
    public void handleIntent(Intent intent) {
        for (Navigator navigator : injector().createModules()) {
            // Unlike openUrl, every navigator sees the intent, even after an earlier one has
            // handled it.
            navigator.handleIntent(intent);
        }
    }
}
