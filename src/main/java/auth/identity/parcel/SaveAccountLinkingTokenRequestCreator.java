package auth.identity.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Parcelable creator that rebuilds a SaveAccountLinkingTokenRequest. Field 1 gives the
 * PendingIntent, fields 2, 3 and 5 give its three strings, field 4 gives the list and field 6
 * gives the int. Ids without a case go to w, and the loop stops at the end position that x
 * returns.
 */
public final class SaveAccountLinkingTokenRequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.x(parcel);
        PendingIntent pendingIntent = null;
        // Fields absent from the parcel leave null objects, a null list and an int of 0.
        int i = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                case 1:
                    pendingIntent = SafeParcelReader.g(parcel, header, PendingIntent.CREATOR);
                    break;
                case 2:
                    str = SafeParcelReader.h(parcel, header);
                    break;
                case 3:
                    str2 = SafeParcelReader.h(parcel, header);
                    break;
                case 4:
                    arrayList = SafeParcelReader.j(parcel, header);
                    break;
                case 5:
                    str3 = SafeParcelReader.h(parcel, header);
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
        // str3 holds field 5 yet is passed after the list from field 4, so the arguments follow
        // field ids 1 to 6 rather than the order in which the locals were declared.
        return new SaveAccountLinkingTokenRequest(pendingIntent, str, str2, arrayList, str3, i);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SaveAccountLinkingTokenRequest[i];
    }
}
