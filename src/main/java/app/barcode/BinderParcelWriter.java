/*
 * Writes an IInterface into a Parcel as its binder, or writes a null binder when the interface is
 * null, so the slot is present either way.
 */
package app.barcode;

import android.os.IInterface;
import android.os.Parcel;

public final class BinderParcelWriter {
    static {
        BinderParcelWriter.class.getClassLoader();
    }

    public static void writeBinderOrNull(Parcel parcel, IInterface iInterface) {
        if (iInterface == null) {
            parcel.writeStrongBinder(null);
        } else {
            parcel.writeStrongBinder(iInterface.asBinder());
        }
    }
}
