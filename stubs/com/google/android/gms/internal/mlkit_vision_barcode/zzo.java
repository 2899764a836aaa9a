// Stands in for one of ML Kit barcode's internal SafeParcelable values (shrunk name), as app.barcode.StringPairCreator rebuilds it.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzo {
    public final String str;
    public final String str2;

    public zzo(String str, String str2) {
        this.str = str;
        this.str2 = str2;
    }
}
