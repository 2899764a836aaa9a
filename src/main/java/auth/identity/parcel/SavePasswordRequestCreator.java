package auth.identity.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Parcelable creator that rebuilds a SavePasswordRequest from three fields: field 1 gives the
 * SignInPassword, field 2 the String and field 3 the int. The loop reads headers up to the end
 * position that x returns, and m receives that position afterwards.
 */
public final class SavePasswordRequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.x(parcel);
        SignInPassword signInPassword = null;
        int i = 0;
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            char c = (char) header;
            // These nested tests act as a switch on ids 1, 2 and 3; any other id goes to w with
            // its header.
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        SafeParcelReader.w(parcel, header);
                    } else {
                        i = SafeParcelReader.s(parcel, header);
                    }
                } else {
                    str = SafeParcelReader.h(parcel, header);
                }
            } else {
                signInPassword = SafeParcelReader.g(parcel, header, SignInPassword.CREATOR);
            }
        }
        SafeParcelReader.m(parcel, end);
        // Fields absent from the parcel give a null password, a null string and 0.
        return new SavePasswordRequest(signInPassword, str, i);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SavePasswordRequest[i];
    }
}
