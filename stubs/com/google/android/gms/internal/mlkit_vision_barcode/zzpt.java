// Stands in for ML Kit barcode's internal detector options parcel (shrunk name) handed to app.barcode.BarcodeService.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzpt {
}
