/*
 * Rebuilds a zzh from a safe-parcel: field 2 is a single zzl, fields 3 and 4 are strings, fields
 * 5, 6 and 8 are arrays of zzm, zzj and zze built through their CREATORs, and field 7 is a string
 * array. Headers are read until the end offset from SafeParcelReader.x, and ids outside 2 to 8 go
 * to SafeParcelReader.w.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zze;
import com.google.android.gms.internal.mlkit_vision_barcode.zzh;
import com.google.android.gms.internal.mlkit_vision_barcode.zzj;
import com.google.android.gms.internal.mlkit_vision_barcode.zzl;
import com.google.android.gms.internal.mlkit_vision_barcode.zzm;

public final class ZzhCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.x(parcel);
        // Any field missing from the parcel, including an absent array, stays null in the result.
        zzl field2 = null;
        String field3 = null;
        String field4 = null;
        zzm[] field5 = null;
        zzj[] field6 = null;
        String[] field7 = null;
        zze[] field8 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The field id is the header's low 16 bits; for example, a header of 0x00200005
            // selects case 5, the zzm array.
            switch ((char) readInt) {
                case 2:
                    field2 = SafeParcelReader.g(parcel, readInt, zzl.CREATOR);
                    break;
                case 3:
                    field3 = SafeParcelReader.h(parcel, readInt);
                    break;
                case 4:
                    field4 = SafeParcelReader.h(parcel, readInt);
                    break;
                case 5:
                    field5 = SafeParcelReader.k(parcel, readInt, zzm.CREATOR);
                    break;
                case 6:
                    field6 = SafeParcelReader.k(parcel, readInt, zzj.CREATOR);
                    break;
                case 7:
                    field7 = SafeParcelReader.i(parcel, readInt);
                    break;
                case 8:
                    field8 = SafeParcelReader.k(parcel, readInt, zze.CREATOR);
                    break;
                default:
                    SafeParcelReader.w(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.m(parcel, end);
        // The constructor takes the fields in id order 2 through 8, and if an id repeats, the last
        // occurrence wins.
        return new zzh(field2, field3, field4, field5, field6, field7, field8);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an all-null array of the requested length, typed as zzh[].
        return new zzh[size];
    }
}
