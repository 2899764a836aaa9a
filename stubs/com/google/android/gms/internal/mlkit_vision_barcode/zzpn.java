// Stands in for one of ML Kit barcode's internal SafeParcelable values (shrunk name), as app.barcode.IntStringPairCreator rebuilds it.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzpn {
    public final int i;
    public final String str;

    public zzpn(int i, String str) {
        this.i = i;
        this.str = str;
    }
}
