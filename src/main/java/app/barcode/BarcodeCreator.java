/*
 * Rebuilds a zzg from a Parcel in the safe-parcel field layout. It reads field headers until the
 * end offset returned by SafeParcelReader.x, collects string fields 2 to 6 and zzf fields 7 and 8,
 * and hands every other field id to SafeParcelReader.w. newArray supplies typed arrays for
 * Parcelable array reads.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzg;

public final class BarcodeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.x(parcel);
        // Fields absent from the parcel stay null and reach the zzg constructor as null.
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        zzf field7 = null;
        zzf field8 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast keeps only the low 16 bits of the header as the field id; for example, a
            // header of 0x00100003 selects case 3.
            switch ((char) readInt) {
                case 2:
                    field2 = SafeParcelReader.h(parcel, readInt);
                    break;
                case 3:
                    field3 = SafeParcelReader.h(parcel, readInt);
                    break;
                case 4:
                    field4 = SafeParcelReader.h(parcel, readInt);
                    break;
                case 5:
                    field5 = SafeParcelReader.h(parcel, readInt);
                    break;
                case 6:
                    field6 = SafeParcelReader.h(parcel, readInt);
                    break;
                case 7:
                    field7 = SafeParcelReader.g(parcel, readInt, zzf.CREATOR);
                    break;
                case 8:
                    field8 = SafeParcelReader.g(parcel, readInt, zzf.CREATOR);
                    break;
                default:
                    SafeParcelReader.w(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.m(parcel, end);
        // Arguments follow field-id order 2 through 8, and if an id repeats, its last value wins.
        return new zzg(field2, field3, field4, field5, field6, field7, field8);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an all-null array of the requested length, typed as zzg[].
        return new zzg[size];
    }
}
