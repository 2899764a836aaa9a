// Stands in for one of ML Kit barcode's internal SafeParcelable values (shrunk name), as app.barcode.StringPairCreatorC rebuilds it.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzpp {
    public final String str;
    public final String str2;

    public zzpp(String str, String str2) {
        this.str = str;
        this.str2 = str2;
    }
}
