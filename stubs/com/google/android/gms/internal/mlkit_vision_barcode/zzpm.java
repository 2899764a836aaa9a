// Stands in for one of ML Kit barcode's internal SafeParcelable values (shrunk name), as app.barcode.SevenFieldParcelCreator rebuilds it.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class zzpm {
    public final String field1;
    public final String field2;
    public final String field3;
    public final String field4;
    public final String field5;
    public final String field6;
    public final String field7;

    public zzpm(String field1, String field2, String field3, String field4, String field5, String field6, String field7) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
    }
}
