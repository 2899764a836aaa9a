// Stands in for one of ML Kit barcode's internal SafeParcelable values (shrunk name), as app.barcode.ZzajCreator rebuilds it.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzaj {
    public final int field2;
    public final int field3;
    public final int field4;
    public final long field5;
    public final int field6;

    public zzaj(int field2, int field3, int field4, long field5, int field6) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
    }
}
