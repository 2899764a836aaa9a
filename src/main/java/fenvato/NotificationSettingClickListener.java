/*
 * Click handler for the notification permission page, chosen by kind. kind 0 opens the system
 * notification settings when an activity is present and reports "openSetting"; any other kind
 * calls setNavigationVisible(true) and reports "skipSetting". Failures while sending the event are
 * printed, so a click never throws.
 */
package fenvato;

import android.app.Activity;
import android.view.View;

import bridge.EventBridge;
import com.renlaro.android.commonbase.util.NotificationSettings;

public final class NotificationSettingClickListener implements View.OnClickListener {
    public final int kind;
    public final NotificationPermissionFragment owner;

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0: {
                Activity activity = this.owner.activity;
                if (activity != null) {
                    // The event below is sent even when there is no activity and settings could
                    // not be opened.
                    NotificationSettings.open(activity);
                }
                try {
                    EventBridge.getInstance().sendEvent(" /pages/notification#openSetting", "clk", "{}");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                this.owner.setNavigationVisible(true);
                try {
                    EventBridge.getInstance().sendEvent(" /pages/notification#skipSetting", "clk", "{}");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    public NotificationSettingClickListener(NotificationPermissionFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }
}
