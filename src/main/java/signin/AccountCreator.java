/*
 * Rebuilds a GoogleSignInAccount from a safe-parcel. Each field starts with a header int whose low
 * 16 bits are the field id. The loop accepts fields in any order until the object's end offset,
 * then passes the collected values to the constructor. newArray supplies typed arrays for the
 * Parcelable contract.
 */
package signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class AccountCreator implements Parcelable.Creator<GoogleSignInAccount> {
    @Override // android.os.Parcelable.Creator
    public final GoogleSignInAccount[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }

    @Override // android.os.Parcelable.Creator
    public final GoogleSignInAccount createFromParcel(Parcel parcel) {
        // A field absent from the parcel keeps its default here: 0 for version and the long, null
        // for every other field.
        int version = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Uri uri = null;
        String str5 = null;
        String str6 = null;
        ArrayList arrayList = null;
        String str7 = null;
        String str8 = null;
        long longValue = 0;
        // end is the absolute parcel position after this object, as returned by
        // validateObjectHeader, so the loop never reads into data that follows.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps only the low 16 bits as the id. The char labels are plain
            // numbers: '\b' is 8, '\t' is 9, '\n' is 10 and '\f' is 12. A header whose low bits
            // are 8 therefore reads the long.
            switch ((char) readInt) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, readInt);
                    continue;
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    continue;
                case 3:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    continue;
                case 4:
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    continue;
                case 5:
                    str4 = SafeParcelReader.createString(parcel, readInt);
                    continue;
                case 6:
                    uri = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    continue;
                case 7:
                    str5 = SafeParcelReader.createString(parcel, readInt);
                    continue;
                case '\b':
                    longValue = SafeParcelReader.readLong(parcel, readInt);
                    continue;
                case '\t':
                    str6 = SafeParcelReader.createString(parcel, readInt);
                    continue;
                case '\n':
                    arrayList = SafeParcelReader.createTypedList(parcel, readInt, Scope.CREATOR);
                    continue;
                case 11:
                    str7 = SafeParcelReader.createString(parcel, readInt);
                    continue;
                case '\f':
                    str8 = SafeParcelReader.createString(parcel, readInt);
                    continue;
                // Unrecognised ids go to skipUnknownField, so the loop moves on to the next field
                // instead of failing.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    continue;
            }
        }
        // Confirms that reading stopped exactly at end before the object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field-id order 1 through 12, with the Uri from id 6 between the strings
        // of ids 5 and 7.
        return new GoogleSignInAccount(version, str, str2, str3, str4, uri, str5, longValue, str6, arrayList, str7, str8);
    }
}
