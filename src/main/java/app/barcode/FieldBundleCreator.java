package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzi;

public final class FieldBundleCreator implements Parcelable.Creator {
  public FieldBundleCreator() {

  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String field2 = null;
    String field3 = null;
    String field4 = null;
    String field5 = null;
    String field6 = null;
    String field7 = null;
    String field8 = null;
    String field9 = null;
    String field10 = null;
    String field11 = null;
    String field12 = null;
    String field13 = null;
    String field14 = null;
    String field15 = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The low 16 bits of the header hold the field id.
      switch ((char) header) {
        case '\u0002':
          field2 = SafeParcelReader.createString(parcel, header);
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
        case '\u0006':
          field6 = SafeParcelReader.createString(parcel, header);
          break;
        case '\u0007':
          field7 = SafeParcelReader.createString(parcel, header);
          break;
        case '\b':
          field8 = SafeParcelReader.createString(parcel, header);
          break;
        case '\t':
          field9 = SafeParcelReader.createString(parcel, header);
          break;
        case '\n':
          field10 = SafeParcelReader.createString(parcel, header);
          break;
        case '\u000b':
          field11 = SafeParcelReader.createString(parcel, header);
          break;
        case '\f':
          field12 = SafeParcelReader.createString(parcel, header);
          break;
        case '\r':
          field13 = SafeParcelReader.createString(parcel, header);
          break;
        case '\u000e':
          field14 = SafeParcelReader.createString(parcel, header);
          break;
        case '\u000f':
          field15 = SafeParcelReader.createString(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzi(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15);
  }

  @Override
  public final Object[] newArray(int n) {
    return new zzi[n];
  }
}
