/*
 * Rebuilds a zzo from a SafeParcelable parcel holding two string fields. The reader walks field
 * headers until the object's end position. Field id 2 fills the first string, id 3 fills the
 * second, and any other id is skipped. A missing field leaves its string null, and ensureAtEnd
 * checks that reading stopped exactly at the declared end.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzo;

public final class StringPairCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int x = SafeParcelReader.validateObjectHeader(parcel);
        String str2 = null;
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
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, x);
        return new zzo(str, str2);
    }

    public final Object[] newArray(int i) {
        return new zzo[i];
    }
}
