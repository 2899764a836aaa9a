/*
 * Binder interface whose initialize call takes a c7.a_2 wrapper and zzad options and returns a
 * RemoteDetector.
 */
package app.barcode;

import android.os.IInterface;

import com.google.android.gms.internal.mlkit_vision_barcode.zzad;

public interface BarcodeDetectorService extends IInterface {
    RemoteDetector initialize(c7.a_2 wrapper, zzad options);
}
