// Stands in for one of ML Kit barcode's internal SafeParcelable values (shrunk name), as app.barcode.IntStringArrayCreator rebuilds it.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zze {
    public final int value;
    public final String[] stringArray;

    public zze(int value, String[] stringArray) {
        this.value = value;
        this.stringArray = stringArray;
    }
}
