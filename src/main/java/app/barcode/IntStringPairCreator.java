/*
 * Parcelable.Creator that rebuilds a zzpn from a SafeParcel-format parcel holding an int at field
 * 1 and a string at field 2. It walks every field header up to the end position given by the
 * object header.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpn;

public final class IntStringPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        var end = SafeParcelReader.validateObjectHeader(parcel);
        var i = 0;
        // Fields may come in any order or be absent; an absent field leaves i at 0 and str null.
        while (parcel.dataPosition() < end) {
            int nextField = parcel.readInt();
            // The low 16 bits of the header give the field id, so a header whose low half is 2
            // takes the string branch.
            char c = (char) (nextField & 0xFFFF);
            if (c == 1) {
                i = SafeParcelReader.readInt(parcel, nextField);
            } else if (c == 2) {
                str = SafeParcelReader.createString(parcel, nextField);
            } else {
                // Unknown ids are skipped by size, so the parcel can carry extra fields.
                SafeParcelReader.skipUnknownField(parcel, nextField);
            }
        }
        // Checks that the reads stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzpn(i, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzpn[i];
    }
}
