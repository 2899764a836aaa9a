package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zze;

public final class IntStringArrayCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        var end = SafeParcelReader.validateObjectHeader(parcel);
        String[] stringArray = null;
        var value = 0;
        while (parcel.dataPosition() < end)
        {
            var parcelField = parcel.readInt();
            var fieldId = (char) (parcelField & 0xFFFF);
            if (fieldId != '\u0002')
            {
                if (fieldId != '\u0003')
                {
                    SafeParcelReader.skipUnknownField(parcel, parcelField);
                }
                else
                {
                    stringArray = SafeParcelReader.createStringArray(parcel, parcelField);
                }
            }
            else
            {
                value = SafeParcelReader.readInt(parcel, parcelField);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zze(value, stringArray);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new zze[size];
    }
}
