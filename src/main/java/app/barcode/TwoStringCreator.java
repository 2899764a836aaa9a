/*
 * Parcelable.Creator that rebuilds a zzn from a SafeParcel-format parcel whose field 2 and field 3
 * are strings. Any other fields are skipped.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzn;

public final class TwoStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String second = null;
        var end = SafeParcelReader.validateObjectHeader(parcel);
        String first = null;
        // Reads headers until the end position from the object header; a missing field leaves its
        // string null.
        while (parcel.dataPosition() < end) {
            int nextField = parcel.readInt();
            // The low 16 bits select the field: 2 fills first, 3 fills second.
            char c = (char) (nextField & 0xFFFF);
            if (c == 2) {
                first = SafeParcelReader.createString(parcel, nextField);
            } else if (c != 3) {
                SafeParcelReader.skipUnknownField(parcel, nextField);
            } else {
                second = SafeParcelReader.createString(parcel, nextField);
            }
        }
        // Checks that reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzn(first, second);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzn[i];
    }
}
