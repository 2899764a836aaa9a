// Stands in for an ML Kit barcode internal value type (shrunk name), the first part of app.barcode.ScanKey.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class i_2 {
}
