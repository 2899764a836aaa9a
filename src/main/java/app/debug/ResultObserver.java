/*
 * Observes two kinds of LiveData values for ScanFragment, with mode choosing which. Mode 0 treats
 * values as camera workflow states and starts or releases the camera, while any other mode treats
 * them as scanned barcodes and navigates to a result. Repeated camera states are ignored, and the
 * camera is started only while the view model's cameraStarted flag is false. A scanned value is
 * logged as an event, then opened directly as a web page or handed to the store's scan_result
 * page.
 */
package app.debug;

import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.android.gms.common.internal.Objects;
import com.renlaro.android.hhostore.scan.camera.CameraSourcePreview;
import com.renlaro.android.hhostore.scan.camera.CameraViewModel;
import com.renlaro.android.hhostore.scan.camera.CameraViewModel.CameraState;

import app.bounds.BoundsHolder;
import app.deeplink2.DeepLinkRouter;
import app.tallara.SlsLogger;
import kotlin.collections.MapsKt;
import camera.barcode.CameraSource;
import navigation.ActivityNavigator;
import kotlin.Pair;
import kotlin.text.StringsKt;
import ui.fragment.BaseFragment;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public final class ResultObserver implements Observer<Object> {
    public final int mode;
    public final ScanFragment fragment;

    public ResultObserver(ScanFragment scanFragment, int i) {
        mode = i;
        fragment = scanFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0:
                ScanFragment scanFragment = fragment;
                CameraState cameraState = (CameraState) obj;
                // Null and unchanged states are dropped. Objects.equal compares null-safely, so
                // the first non-null state differs from a null stored state.
                if (cameraState != null && !Objects.equal(scanFragment.cameraState, cameraState)) {
                    scanFragment.cameraState = cameraState;
                    CameraState cameraState2 = scanFragment.cameraState;
                    Log.d("ScanFragment", "Current workflow state: " + cameraState2.name());
                    // The action depends on the enum position: 1 and 3 start the camera, 2, 5 and
                    // 6 release it, and any other position only records the state.
                    switch (cameraState.ordinal()) {
                        case 1:
                        case 3:
                            CameraViewModel cameraViewModel = scanFragment.cameraViewModel;
                            // The camera does not start without a view model and a cameraSource,
                            // though the state is still recorded above.
                            if (cameraViewModel == null) {
                                return;
                            }
                            CameraSource cameraSource = scanFragment.cameraSource;
                            if (cameraSource == null) {
                                return;
                            }
                            if (!cameraViewModel.cameraStarted) {
                                try {
                                    // The flag is set before starting, so a later start state
                                    // skips this block.
                                    cameraViewModel.cameraStarted = true;
                                    // Old results are cleared, so the new session begins empty.
                                    cameraViewModel.results.clear();
                                    CameraSourcePreview cameraSourcePreview = scanFragment.cameraPreview;
                                    if (cameraSourcePreview != null) {
                                        cameraSourcePreview.cameraSource = cameraSource;
                                        cameraSourcePreview.startPending = true;
                                        cameraSourcePreview.startCameraIfReady();
                                        return;
                                    }
                                    return;
                                } catch (IOException e) {
                                    Log.e("ScanFragment", "Failed to start camera preview!", e);
                                    cameraSource.release();
                                    scanFragment.cameraSource = null;
                                    return;
                                }
                            }
                            // The camera was already started, so nothing more is done.
                            return;
                        case 2:
                            scanFragment.releaseCamera();
                            return;
                        case 5:
                        case 6:
                            scanFragment.releaseCamera();
                            return;
                        default:
                            return;
                    }
                }
                return;
            default:
                BaseFragment baseFragment = fragment;
                BoundsHolder boundsHolder = (BoundsHolder) obj;
                if (boundsHolder != null) {
                    String content = boundsHolder.source.getRawValue();
                    // SlsLogger is created on first use; the second check inside the lock keeps
                    // two threads from both creating it.
                    if (SlsLogger.instance == null) {
                        synchronized (SlsLogger.class) {
                            if (SlsLogger.instance == null) {
                                SlsLogger.instance = new SlsLogger(null);
                            }
                        }
                    }
                    SlsLogger slsLogger = SlsLogger.instance;
                    // The raw scanned text is logged as a scan_result event before any navigation.
                    slsLogger.sendEvent("scan_result", null, null, "content=" + content);
                    // only absolute http(s) links with a host are opened directly
                    boolean isWebUrl = false;
                    try {
                        URI uri = new URI(content);
                        // The scheme test ignores case, so a capitalised HTTPS still counts. A
                        // code such as 4901234567894 has no scheme or host and falls through.
                        if (uri.getHost() != null && (StringsKt.equals("http", uri.getScheme(), true) || StringsKt.equals("https", uri.getScheme(), true))) {
                            isWebUrl = true;
                        }
                    } catch (URISyntaxException e2) {
                        e2.printStackTrace();
                    }
                    if (isWebUrl) {
                        // Navigation is made visible again before leaving the scan screen, in both
                        // branches.
                        baseFragment.setNavigationVisible(true);
                        Uri parse = Uri.parse(content);
                        ActivityNavigator.getInstance().openUrl(baseFragment.activity, parse, false);
                        return;
                    }
                    // Non-web content, such as a plain product code, goes to the store's
                    // scan_result page with the raw text as its content parameter.
                    baseFragment.setNavigationVisible(true);
                    Uri scanResultUri = DeepLinkRouter.buildStoreUri("/page/scan_result", MapsKt.mapOf(new Pair<>("content", content)));
                    ActivityNavigator.getInstance().openUrl(baseFragment.activity, scanResultUri, false);
                    return;
                }
                return;
        }
    }
}
