package auth.identity.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Parcelable creator that rebuilds a SignInCredential from eight fields. Field 5 is a Uri read
 * with Uri.CREATOR, and fields 1 to 4 and 6 to 8 fill the seven String arguments. Ids without a
 * case go to w, and the loop stops at the end position that x returns.
 */
public final class SignInCredentialCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.x(parcel);
        // Every field absent from the parcel leaves its argument null, and a repeated id keeps the
        // last value read.
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Uri uri = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                case 1:
                    str = SafeParcelReader.h(parcel, header);
                    break;
                case 2:
                    str2 = SafeParcelReader.h(parcel, header);
                    break;
                case 3:
                    str3 = SafeParcelReader.h(parcel, header);
                    break;
                case 4:
                    str4 = SafeParcelReader.h(parcel, header);
                    break;
                case 5:
                    uri = SafeParcelReader.g(parcel, header, Uri.CREATOR);
                    break;
                case 6:
                    str5 = SafeParcelReader.h(parcel, header);
                    break;
                case 7:
                    str6 = SafeParcelReader.h(parcel, header);
                    break;
                case 8:
                    str7 = SafeParcelReader.h(parcel, header);
                    break;
                default:
                    SafeParcelReader.w(parcel, header);
                    break;
            }
        }
        SafeParcelReader.m(parcel, end);
        // Arguments follow field ids 1 to 8 in order, so the Uri from field 5 sits between str4
        // from field 4 and str5 from field 6; moving a case or an argument shifts the values.
        return new SignInCredential(str, str2, str3, str4, uri, str5, str6, str7);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SignInCredential[i];
    }
}
