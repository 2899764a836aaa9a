// Stands in for an ML Kit barcode internal type (shrunk name) that app.barcode.ScanSession holds.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class l_2 {
}
