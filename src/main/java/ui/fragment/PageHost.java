/*
 * Contract between a page fragment and its host, covering show, pause and visibility changes, back
 * and key handling, navigation, transition animations, activity-result listeners and access to the
 * Fragment itself.
 */
package ui.fragment;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

public interface PageHost {

    /**
     * Receives the same arguments that Fragment.onActivityResult gets.
     */
    interface ActivityResultListener {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    String getPageUrl();

    boolean interceptPageEvent(String eventName);

    void onKeyDown(int keyCode, KeyEvent event);

    void setNavigationVisible(boolean visible);

    boolean isPaused();

    boolean isFinished();

    void pause();

    void show();

    void addResultListener(ActivityResultListener listener);

    void setUserVisible(boolean visible);

    boolean handleBackPress(boolean clickUp);

    boolean isUserVisible();

    void showNavigation();

    int getEnterAnim();

    int getExitAnim();

    Fragment getFragment();
}
