// Stands in for one of ML Kit barcode's internal SafeParcelable values (shrunk name), as app.barcode.FieldBundleCreator rebuilds it.
package com.google.android.gms.internal.mlkit_vision_barcode;

/**
 * Only keeps the fourteen strings it is given; unlike the real SafeParcelable, it has no parcel
 * writing or CREATOR.
 */
public final class zzi {
    public final String field2;
    public final String field3;
    public final String field4;
    public final String field5;
    public final String field6;
    public final String field7;
    public final String field8;
    public final String field9;
    public final String field10;
    public final String field11;
    public final String field12;
    public final String field13;
    public final String field14;
    public final String field15;

    public zzi(String field2, String field3, String field4, String field5, String field6, String field7, String field8, String field9, String field10, String field11, String field12, String field13, String field14, String field15) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
        this.field10 = field10;
        this.field11 = field11;
        this.field12 = field12;
        this.field13 = field13;
        this.field14 = field14;
        this.field15 = field15;
    }
}
