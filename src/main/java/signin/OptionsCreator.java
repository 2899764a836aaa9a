/*
 * Rebuilds GoogleSignInOptions from a safe-parcel using the same header-per-field loop: a scope
 * list, an Account, three booleans, three strings and an extension list. The extension list passes
 * through GoogleSignInOptions.x0 before it reaches the constructor.
 */
package signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class OptionsCreator implements Parcelable.Creator<GoogleSignInOptions> {
    @Override // android.os.Parcelable.Creator
    public final GoogleSignInOptions[] newArray(int size) {
        return new GoogleSignInOptions[size];
    }

    @Override // android.os.Parcelable.Creator
    public final GoogleSignInOptions createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        ArrayList arrayList2 = null;
        Account account = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        // Absent booleans stay false, absent lists, account and strings stay null, and an absent
        // version stays 0.
        boolean flag = false;
        boolean flag2 = false;
        boolean flag3 = false;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Here '\b' is 8, '\t' is 9, the extension list, and '\n' is 10, the last string.
            switch ((char) readInt) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, readInt);
                    // Each break leaves only the switch, so the while loop goes on to the next
                    // header, just as continue does in the account reader.
                    break;
                case 2:
                    arrayList = SafeParcelReader.createTypedList(parcel, readInt, Scope.CREATOR);
                    break;
                case 3:
                    account = SafeParcelReader.createParcelable(parcel, readInt, Account.CREATOR);
                    break;
                case 4:
                    flag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 5:
                    flag2 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    flag3 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 7:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\b':
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\t':
                    arrayList2 = SafeParcelReader.createTypedList(parcel, readInt, GoogleSignInOptionsExtensionParcelable.CREATOR);
                    break;
                case '\n':
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // str3 from id 10 is passed last, after the converted extension list from id 9.
        return new GoogleSignInOptions(version, arrayList, account, flag, flag2, flag3, str, str2, GoogleSignInOptions.x0(arrayList2), str3);
    }
}
