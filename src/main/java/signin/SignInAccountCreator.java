/*
 * Rebuilds a SignInAccount from a safe-parcel, reading ids 4 and 8 as strings and id 7 as a nested
 * GoogleSignInAccount, and skipping any other id.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInAccountCreator implements Parcelable.Creator<SignInAccount> {
    @Override // android.os.Parcelable.Creator
    public final SignInAccount[] newArray(int size) {
        return new SignInAccount[size];
    }

    @Override // android.os.Parcelable.Creator
    public final SignInAccount createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Both strings default to the empty string rather than null when their field is absent;
        // only the account stays null.
        String str = "";
        GoogleSignInAccount googleSignInAccount = null;
        String str2 = str;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            // The nested tests map id 4 to str, id 7 to the account and id 8 to str2; any other id
            // is skipped.
            if (fieldId == 4) {
                str = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId != 7) {
                if (fieldId != '\b') {
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                } else {
                    str2 = SafeParcelReader.createString(parcel, readInt);
                }
            } else {
                googleSignInAccount = SafeParcelReader.createParcelable(parcel, readInt, GoogleSignInAccount.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order is str from id 4, the account from id 7, then str2 from id 8.
        return new SignInAccount(str, googleSignInAccount, str2);
    }
}
