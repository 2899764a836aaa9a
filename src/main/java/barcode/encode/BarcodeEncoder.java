package barcode.encode;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import java.util.Map;

/**
 * Interface defining how barcode content is encoded as raw bits.
 */
public interface BarcodeEncoder {

  /**
   * Encode a barcode as raw bits.
   *
   * @param contents The contents to encode in the barcode
   * @param format The barcode format to generate
   * @param width The width
   * @param height The height
   * @param hints Additional parameters to supply to the encoder
   */
  BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                                 Map<EncodeHintType, ?> hints);

}
