// Stands in for one of ML Kit barcode's internal SafeParcelable values (shrunk name), as app.barcode.TwoStringCreator rebuilds it.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzn {
    public final String first;
    public final String second;

    public zzn(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
