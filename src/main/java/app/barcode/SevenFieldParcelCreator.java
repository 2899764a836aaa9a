/*
 * Rebuilds a zzpm from a SafeParcel-format Parcel by reading seven string fields.
 * validateObjectHeader gives the end position, and the loop reads one field header at a time until
 * it reaches that position. ensureAtEnd then checks that reading stopped exactly there.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzpm;

public final class SevenFieldParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel in) {
      int end = SafeParcelReader.validateObjectHeader(in);
      // A field missing from the parcel stays null; if an id repeats, the last value read wins.
      String field1 = null;
      String field2 = null;
      String field3 = null;
      String field4 = null;
      String field5 = null;
      String field6 = null;
      String field7 = null;

      while(in.dataPosition() < end) {
         int header = in.readInt();
         // The low 16 bits of the header hold the field id
         switch((char)header) {
            case 1:
               field1 = SafeParcelReader.createString(in, header);
               break;
            case 2:
               field2 = SafeParcelReader.createString(in, header);
               break;
            case 3:
               field3 = SafeParcelReader.createString(in, header);
               break;
            case 4:
               field4 = SafeParcelReader.createString(in, header);
               break;
            case 5:
               field5 = SafeParcelReader.createString(in, header);
               break;
            case 6:
               field6 = SafeParcelReader.createString(in, header);
               break;
            case 7:
               field7 = SafeParcelReader.createString(in, header);
               break;
            default:
               // Unknown ids are skipped using the header, so parcels with extra fields still
               // read.
               SafeParcelReader.skipUnknownField(in, header);
         }
      }

      SafeParcelReader.ensureAtEnd(in, end);
      // Field ids 1 to 7 map by position to the constructor's arguments.
      return new zzpm(field1, field2, field3, field4, field5, field6, field7);
   }

   @Override
   public final Object[] newArray(int size) {
      // Elements of the new array start out null.
      return new zzpm[size];
   }
}
