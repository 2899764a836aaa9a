/*
 * Dismisses each DialogFragment in the activity's support fragment manager;
 * dismissAllowingStateLoss lets this run even after the activity's state has been saved.
 */
package com.renlaro.android.commonbase.util;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Closes the dialog fragments an activity shows.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void dismissDialogs(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }
}
