/*
 * Handles taps on debug menu rows, with index choosing the target. The targets are the deviceId,
 * clip and bucket store pages built by DeepLinkRouter, a feedback web page, the log upload dialog,
 * or a debug page bundled in the app's assets. Each branch uses the owning DebugFragment's
 * activity as it stands when the tap happens.
 */
package app.debug;

import android.net.Uri;
import android.view.View;

import app.deeplink2.DeepLinkRouter;
import env.DeviceInfo;
import logupload.LogUploadDialog;
import navigation.ActivityNavigator;
import session.AuthSession;

public final class DebugClickListener implements View.OnClickListener {
    public final int index;
    public final DebugFragment owner;

    public DebugClickListener(DebugFragment debugFragment, int i) {
        index = i;
        owner = debugFragment;
    }

    @Override
    public final void onClick(View view) {
        DebugFragment debugFragment = owner;
        switch (index) {
            case 0:
                ActivityNavigator.getInstance().openUrl(debugFragment.activity,
                        DeepLinkRouter.buildStoreUri("/page/debug/deviceId", null), false);
                return;
            case 1:
                ActivityNavigator.getInstance().openUrl(debugFragment.activity,
                        DeepLinkRouter.buildStoreUri("/page/debug/clip", null), false);
                return;
            case 2:
                // The device and user IDs go into the query after the '#'. For example, device abc
                // and user 42 end the address with #/feedback?deviceId=abc&userId=42.
                String deviceIdParam = "deviceId=" + DeviceInfo.deviceId;
                String userIdParam = "&userId=" + AuthSession.getUid2();
                Uri parse = Uri.parse("https://static.makercdn.example/app-feedback/0.1.0/index.html#/feedback?" + deviceIdParam + userIdParam);
                ActivityNavigator.getInstance().openUrl(debugFragment.activity, parse, false);
                return;
            case 3:
                LogUploadDialog.showUploadDialog(debugFragment.activity);
                return;
            case 4:
                ActivityNavigator.getInstance().openUrl(debugFragment.activity, Uri.parse("file:///android_asset/debug/index.html"), false);
                return;
            // Any index other than 0 to 4 opens the bucket page.
            default:
                ActivityNavigator.getInstance().openUrl(debugFragment.activity,
                        DeepLinkRouter.buildStoreUri("/page/debug/bucket", null), false);
                return;
        }
    }
}
