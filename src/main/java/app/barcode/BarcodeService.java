/*
 * Android binder interface whose one call builds a detector from a wrapped object and options.
 */
package app.barcode;

import android.os.IInterface;

import com.google.android.gms.internal.mlkit_vision_barcode.zzpt;
import com.google.android.gms.dynamic.ObjectWrapper;

public interface BarcodeService extends IInterface {
	BarcodeResponse newDetector(ObjectWrapper wrapper, zzpt options);
}
