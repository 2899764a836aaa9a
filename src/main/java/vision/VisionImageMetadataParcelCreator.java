/*
 * Rebuilds a VisionImageMetadataParcel from a SafeParcel-formatted Parcel. The object header gives
 * the end position, then field headers are read in a loop and dispatched by field id, so fields
 * may come in any order and any absent one keeps its default of 0.
 */
package vision;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.mlkit.vision.common.internal.VisionImageMetadataParcel;

public final class VisionImageMetadataParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int width = 0;
        int height = 0;
        int id = 0;
        int rotation = 0;
        long timestampMillis = 0;
        // Unknown field ids are skipped rather than rejected, so a parcel with extra fields still
        // reads; ensureAtEnd then checks that reading stopped exactly at the recorded end.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch ((char) header) {
                case 1:
                    width = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    height = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    id = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    timestampMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    rotation = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order differs from the field ids: the timestamp (id 4) is passed before the
        // rotation (id 5).
        return new VisionImageMetadataParcel(width, height, id, timestampMillis, rotation);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Typed array so callers receive VisionImageMetadataParcel slots rather than plain
        // Objects.
        return new VisionImageMetadataParcel[size];
    }
}
