/*
 * Receives failed detection tasks for a barcode processor; the position set at construction
 * decides whether the failure is ignored.
 */
package camera.barcode;

import android.util.Log;

import app.scan.overlay.BarcodeProcessor;
import com.google.android.gms.tasks.OnFailureListener;

/** Handles failures of barcode detection. */
public final class BarcodeFailureListener implements OnFailureListener {
    public final int position;
    public final BarcodeProcessor processor;

    @Override
    public final void onFailure(Exception exc) {
        switch (this.position) {
            // Position 0 drops the failure silently; any other value logs it, with its exception,
            // under the BarcodeProcessor tag.
            case 0:
                return;
            default:
                Log.e("BarcodeProcessor", "Barcode detection failed!", exc);
                return;
        }
    }

    public BarcodeFailureListener(BarcodeProcessor barcodeProcessor, int i) {
        this.position = i;
        this.processor = barcodeProcessor;
    }
}
