/*
 * With every requested permission granted and a returning user, the test opens the scan page twice
 * through ActivityNavigator, once for a QR code and once for a CODE_128. Each pass calls
 * surfaceCreated on the preview surface's callbacks, then reads the camera from the page's camera
 * source and feeds it two frames through the shadow camera, written into its callback buffers.
 * After a blank frame the overlay draws the reticle's background rect; after a frame holding the
 * code a result intent is started, and once delivered the result page shows the text and the
 * overlay draws no rect. The legacy graphics mode is what makes ShadowLegacyCanvas record drawn
 * rects.
 */
package com.renlaro.android.hhostore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import app.debug.ScanFragment;
import app.debug.ScanResultFragment;
import navigation.ActivityNavigator;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

/** The scan page: the camera's preview frames go to the decoder; the reticle shows until a code is found. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ScanTest extends AppHost {

    @Test
    public void codesInPreviewFramesOpenTheirResult() throws Exception {
        SPUtils.getInstance().put("hho_slide_load", true);
        Application app = RuntimeEnvironment.getApplication();
        // Every permission the package's manifest requests, the camera included, is granted up
        // front.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ActivityController<MainActivity> controller = launch(MainActivity.class, MainActivity.createLauncherIntent(app));
        MainActivity activity = controller.get();
        // Each row pairs a barcode format with the text to encode.
        Object[][] codes = {{BarcodeFormat.QR_CODE, "HHO-QR-1"}, {BarcodeFormat.CODE_128, "HHO-128-42"}};
        for (Object[] code : codes) {
            ActivityNavigator.getInstance().openUrl(activity, Uri.parse("mallapp://mallclient/page/scan"), false);
            controller.newIntent(nextStarted());
            idle(100);
            ScanFragment scan = (ScanFragment) activity.pageStack.getLast();
            SurfaceView surface = scan.cameraPreview.getSurfaceView();
            // surfaceCreated is called by hand on each callback registered on the fake holder,
            // before the camera is read from the camera source.
            for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(surface.getHolder());
            }
            Camera camera = scan.cameraSource.camera;
            Camera.Size size = camera.getParameters().getPreviewSize();
            // Frames are written into the buffers the camera source added, so they keep the size
            // it allocated.
            List<byte[]> buffers = shadowOf(camera).getAddedCallbackBuffers();

            shadowOf(camera).invokePreviewCallback(frame(buffers.get(0), size, null));
            // Up to 100 rounds, until the overlay draws any rect.
            for (int i = 0; i < 100 && overlayRect(scan) == 0; i++) {
                Thread.sleep(50);
                idle(50);
            }
            // A blank frame gives the reticle: its first rect is drawn in the reticle background
            // colour.
            assertEquals(activity.getColor(R.color.barcode_reticle_background), overlayRect(scan));

            // The code is requested at half the preview height on each side so it fits inside the
            // frame.
            BitMatrix matrix = new MultiFormatWriter().encode((String) code[1], (BarcodeFormat) code[0], size.height / 2, size.height / 2);
            // The second buffer carries the frame with the code, so the first is not overwritten.
            shadowOf(camera).invokePreviewCallback(frame(buffers.get(1), size, matrix));
            Intent result = null;
            // The assignment inside the condition keeps the last nextStarted() value, the result
            // intent once one appears.
            for (int i = 0; i < 100 && (result = nextStarted()) == null; i++) {
                Thread.sleep(50);
                idle(50);
            }
            controller.newIntent(result);
            idle(100);
            assertEquals(code[1], ((TextView) ((ScanResultFragment) activity.pageStack.getLast()).rootView.findViewById(R.id.content)).getText().toString());
            // After a code is found the overlay draws no rect.
            assertEquals(0, overlayRect(scan));
        }
    }

    /** The colour of the first rectangle the overlay draws (the reticle dims the screen with one), or 0. */
    private static int overlayRect(ScanFragment scan) {
        // A 1×1 bitmap suffices: only the canvas's recorded draw calls are read, not its pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        scan.getGraphicOverlay().draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        // A result of 0 stands for "nothing drawn", so a first rect drawn in colour 0 would read
        // the same.
        return drawn.getRectPaintHistoryCount() == 0 ? 0 : drawn.getDrawnRect(0).paint.getColor();
    }

    /** An NV21 frame: white, with the code's modules black in the middle of the luma plane. */
    private static byte[] frame(byte[] nv21, Camera.Size size, BitMatrix code) {
        // The luma plane, the first width × height bytes, is set to 0xFF, white.
        Arrays.fill(nv21, 0, size.width * size.height, (byte) 0xFF);
        // The rest of the NV21 buffer, the interleaved chroma, is set to 128, giving no colour.
        Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
        // A null code skips the loop and leaves a blank white frame.
        for (int y = 0; code != null && y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Each dark module is set to luma 0, offset to the centre; e.g. a 640×480
                    // preview with a 240×240 code puts module (0,0) at row 120, column 200, index
                    // 120 × 640 + 200 = 77000.
                    nv21[(y + (size.height - code.getHeight()) / 2) * size.width + x + (size.width - code.getWidth()) / 2] = 0;
                }
            }
        }
        return nv21;
    }
}
