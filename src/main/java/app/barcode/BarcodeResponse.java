package app.barcode;

import android.os.IInterface;

/**
 * Binder interface of the detector that BarcodeService.newDetector returns.
 */
public interface BarcodeResponse extends IInterface {
}
