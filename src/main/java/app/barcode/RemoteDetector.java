package app.barcode;

import android.os.IInterface;

/**
 * Binder interface of the detector that BarcodeDetectorService.initialize returns.
 */
public interface RemoteDetector extends IInterface {
}
