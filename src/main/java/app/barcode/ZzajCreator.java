/*
 * Rebuilds a zzaj from a safe-parcel. It validates the header to get the end offset, reads int
 * fields 2, 3, 4 and 6 and long field 5 by header id, skips any unknown ids, and checks that
 * reading stopped at end before constructing the result.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzaj;

public final class ZzajCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these zero defaults.
        long field5 = 0;
        int field2 = 0;
        int field3 = 0;
        int field4 = 0;
        int field6 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header name the field; for example, header 0x00080005 is
            // field 5, read as a long.
            char fieldId = (char) readInt;
            if (fieldId == 2) {
                field2 = SafeParcelReader.readInt(parcel, readInt);
            } else if (fieldId == 3) {
                field3 = SafeParcelReader.readInt(parcel, readInt);
            } else if (fieldId == 4) {
                field4 = SafeParcelReader.readInt(parcel, readInt);
            } else if (fieldId == 5) {
                field5 = SafeParcelReader.readLong(parcel, readInt);
            } else if (fieldId != 6) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                field6 = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // If an id repeats, the last value read is the one kept.
        return new zzaj(field2, field3, field4, field5, field6);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzaj[size];
    }
}
