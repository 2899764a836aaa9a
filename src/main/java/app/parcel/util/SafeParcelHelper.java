/*
 * Rebuilds SafeParcelable objects from raw bytes, given either directly or as a byte-array Intent
 * extra that fromIntentExtra passes on to fromBytes. fromBytes borrows a pooled Parcel, loads and
 * rewinds it, lets the Creator read, then recycles it.
 */
package app.parcel.util;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.Objects;

public final class SafeParcelHelper
{
    public static <T extends SafeParcelable> T fromBytes(byte[] data, Parcelable.Creator<T> creator)
    {
        Objects.requireNonNull(creator, "null reference");
        var parcel = Parcel.obtain();
        parcel.unmarshall(data, 0, data.length);
        // unmarshall leaves the position past the copied bytes, so rewinding is needed or the
        // Creator would start at the end.
        parcel.setDataPosition(0);
        var object = creator.createFromParcel(parcel);
        parcel.recycle();
        return object;
    }

    public static <T extends SafeParcelable> T fromIntentExtra(Intent intent, String key, Parcelable.Creator<T> creator)
    {
        var bytes = intent.getByteArrayExtra(key);
        // With no byte-array extra under the key, null is returned instead of parsing.
        if (bytes == null)
        {
            return null;
        }
        return fromBytes(bytes, creator);
    }
}
