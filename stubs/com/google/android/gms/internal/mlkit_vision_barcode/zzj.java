// Stands in for one of ML Kit barcode's internal SafeParcelable values (shrunk name), as app.barcode.ResultFieldsCreator rebuilds it.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzj {
    public final int field2;
    public final String field3;
    public final String field4;
    public final String field5;

    public zzj(int field2, String field3, String field4, String field5) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
    }
}
