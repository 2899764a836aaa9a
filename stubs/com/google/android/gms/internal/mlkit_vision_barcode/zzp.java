// Stands in for one of ML Kit barcode's internal SafeParcelable values (shrunk name), as app.barcode.ThreeFieldCreator rebuilds it.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzp {
    public final String str;
    public final String str2;
    public final int i;

    public zzp(String str, String str2, int i) {
        this.str = str;
        this.str2 = str2;
        this.i = i;
    }
}
