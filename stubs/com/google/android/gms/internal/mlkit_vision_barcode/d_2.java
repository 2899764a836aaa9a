// Stands in for ML Kit barcode's shaded immutable list (shrunk name): read by size and index.
package com.google.android.gms.internal.mlkit_vision_barcode;

public abstract class d_2 {
    public abstract int size();

    public abstract Object get(int index);
}
