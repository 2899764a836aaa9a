/*
 * Rebuilds a zzp from a SafeParcelable parcel holding two strings and an int. The reader walks
 * field headers until the object's end position. Ids 2 and 3 fill the strings, id 4 fills the int,
 * and other ids are skipped. Missing strings stay null and a missing int stays 0. ensureAtEnd
 * checks that reading stopped exactly at the declared end.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzp;

public final class ThreeFieldCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int x = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        int i = 0;
        while (parcel.dataPosition() < x) {
            int readInt = parcel.readInt();
            // The field id is the low 16 bits of the header int, taken by the cast to char.
            switch ((char) readInt) {
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, x);
        return new zzp(str, str2, i);
    }

    public final Object[] newArray(int i) {
        return new zzp[i];
    }
}
