/*
 * Parcelable creator that rebuilds a GetPhoneNumberHintIntentRequest by reading field headers up
 * to the end position x returns and passing the int that s reads for field 1 to the constructor.
 */
package auth.identity.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GetPhoneNumberHintIntentRequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.x(parcel);
        // Stays 0 when field 1 is absent; a repeated field 1 keeps the last value read.
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            if (((char) header) != 1) {
                // Any field id other than 1 is handed to w with its header.
                SafeParcelReader.w(parcel, header);
            } else {
                i = SafeParcelReader.s(parcel, header);
            }
        }
        SafeParcelReader.m(parcel, end);
        return new GetPhoneNumberHintIntentRequest(i);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new GetPhoneNumberHintIntentRequest[i];
    }
}
