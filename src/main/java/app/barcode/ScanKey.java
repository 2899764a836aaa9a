/*
 * Key built from a DataHolder's first two objects, cast to i_2 and Integer; the casts throw
 * ClassCastException for other types. equals and hashCode both cover those two fields plus two
 * constant null slots. Two keys are therefore equal exactly when primary and secondary match, with
 * null equal only to null.
 */
package app.barcode;

import java.util.Arrays;

import app.core.DataHolder;

public final class ScanKey {
    public final com.google.android.gms.internal.mlkit_vision_barcode.i_2 primary;
    public final Integer secondary;

    public ScanKey(DataHolder holder) {
        this.primary = (com.google.android.gms.internal.mlkit_vision_barcode.i_2) holder.obj1;
        this.secondary = (Integer) holder.obj2;
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ScanKey)) {
            return false;
        }
        ScanKey scanKey = (ScanKey) object;
        return com.google.android.gms.common.internal.Objects.equal(this.primary, scanKey.primary)
                && com.google.android.gms.common.internal.Objects.equal(this.secondary, scanKey.secondary)
                && com.google.android.gms.common.internal.Objects.equal(null, null)
                && com.google.android.gms.common.internal.Objects.equal(null, null);
    }

    public final int hashCode() {
        // The two trailing nulls match the null comparisons in equals; they change only the hash
        // value, not which keys compare equal.
        return Arrays.hashCode(new Object[]{this.primary, this.secondary, null, null});
    }
}
