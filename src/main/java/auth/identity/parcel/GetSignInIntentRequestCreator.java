/*
 * Parcelable creator that rebuilds a GetSignInIntentRequest. Fields 1 to 4 fill its four String
 * arguments, field 5 fills the boolean and field 6 fills the int, and ids without a case go to w.
 * The loop reads headers until the end position that x returns, and m receives that position after
 * the loop.
 */
package auth.identity.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GetSignInIntentRequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.x(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        // Fields missing from the parcel keep these defaults: null strings, false and 0.
        boolean z = false;
        int i = 0;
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
                    z = SafeParcelReader.n(parcel, header);
                    break;
                case 6:
                    i = SafeParcelReader.s(parcel, header);
                    break;
                default:
                    SafeParcelReader.w(parcel, header);
                    break;
            }
        }
        SafeParcelReader.m(parcel, end);
        // Arguments follow field ids 1 to 6 in order, so str holds field 1 and i holds field 6;
        // reordering either side changes which value lands where.
        return new GetSignInIntentRequest(str, str2, str3, str4, z, i);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new GetSignInIntentRequest[i];
    }
}
