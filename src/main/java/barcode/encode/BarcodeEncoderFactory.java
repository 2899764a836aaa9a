/*
 * Picks a concrete writer for the requested barcode format and delegates the whole encoding to it,
 * returning its bit matrix unchanged. A new writer is created on every call, so no state is shared
 * between calls.
 */
package barcode.encode;

import analytics.Analytics;
import binding.CommentsBinding;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.renlaro.android.commonbase.util.UtilAction;
import linear.CodabarWriter;
import linear.Code128Writer;
import linear.Code39Writer;
import linear.Code93Writer;
import linear.Ean13Writer;
import linear.Ean8Writer;
import linear.ItfWriter;
import linear.UpcEWriter;
import shared.SharedAction;
import web.WebSettingsHolder;

import java.util.Map;

/**
 * A factory to create the appropriate instance of {@link BarcodeEncoder} in
 * order to encode a barcode as raw bits.
 */
public final class BarcodeEncoderFactory implements BarcodeEncoder {

  /** Factory Method to create a {@link BarcodeEncoder} based on the {@link BarcodeFormat}. */
  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                                 Map<EncodeHintType, ?> hints) {
    // Formats AZTEC, DATA_MATRIX, PDF_417, QR_CODE and UPC_A use writers constructed with an int
    // argument; the other formats use no-argument constructors.
    BarcodeEncoder encoder;
    switch (format) {
      case AZTEC:
        encoder = new CommentsBinding(8);
        break;
      case CODABAR:
        encoder = new CodabarWriter();
        break;
      case CODE_39:
        encoder = new Code39Writer();
        break;
      case CODE_93:
        encoder = new Code93Writer();
        break;
      case CODE_128:
        encoder = new Code128Writer();
        break;
      case DATA_MATRIX:
        encoder = new UtilAction(9);
        break;
      case EAN_8:
        encoder = new Ean8Writer();
        break;
      case EAN_13:
        encoder = new Ean13Writer();
        break;
      case ITF:
        encoder = new ItfWriter();
        break;
      case PDF_417:
        encoder = new Analytics(7);
        break;
      case QR_CODE:
        encoder = new SharedAction(10);
        break;
      case UPC_A:
        encoder = new WebSettingsHolder(26);
        break;
      case UPC_E:
        encoder = new UpcEWriter();
        break;
      // Formats without a case, such as MAXICODE, throw IllegalArgumentException; a null format
      // throws NullPointerException from the switch before reaching here.
      default:
        throw new IllegalArgumentException("No encoder available for format " + format);
    }
    // Contents, dimensions and hints pass through untouched, so checking them is left to the
    // chosen writer.
    return encoder.encode(contents, format, width, height, hints);
  }
}
