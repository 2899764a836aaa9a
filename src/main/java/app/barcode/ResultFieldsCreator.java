package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzj;

public final class ResultFieldsCreator implements Parcelable.Creator {
  public ResultFieldsCreator() {

  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String field3 = null;
    String field4 = null;
    String field5 = null;
    int field2 = 0;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The low 16 bits of the header hold the field id.
      switch ((char) header) {
        case '\u0002':
          field2 = SafeParcelReader.readInt(parcel, header);
          break;
        case '\u0003':
          field3 = SafeParcelReader.createString(parcel, header);
          break;
        case '\u0004':
          field4 = SafeParcelReader.createString(parcel, header);
          break;
        case '\u0005':
          field5 = SafeParcelReader.createString(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzj(field2, field3, field4, field5);
  }

  @Override
  public final Object[] newArray(int n) {
    return new zzj[n];
  }
}
