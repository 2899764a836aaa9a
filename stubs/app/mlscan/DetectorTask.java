// Stands in for ML Kit's native barcode detector, which does not load off a phone: decodes with ZXing.
package app.mlscan;

import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import app.bounds.BoundsHolder;
import app.geometry.BoundsSource;
import app.shapes.ShapeBounds;

/** Decodes the barcode formats given as options from the luma plane of NV21 frames (ZXing). */
public final class DetectorTask {
    private final MultiFormatReader reader = new MultiFormatReader();

    public DetectorTask(Object options) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (options instanceof Collection) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, options);
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    public synchronized List<BoundsHolder> detect(byte[] nv21, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            List<BoundsHolder> found = new ArrayList<>();
            // At most one code per frame, because MultiFormatReader decodes a single result,
            // whereas ML Kit's detector reports every barcode it finds in the frame.
            found.add(new BoundsHolder(new Decoded(result), null));
            return found;
        } catch (NotFoundException e) {
            return Collections.emptyList();
        } finally {
            reader.reset();
        }
    }

    static final class Decoded implements BoundsSource, ShapeBounds {
        private final String rawValue;
        private final BarcodeFormat format;
        private ResultPoint[] points;

        Decoded(Result result) {
            rawValue = result.getText();
            format = result.getBarcodeFormat();
            points = result.getResultPoints();
        }

        @Override
        public String getRawValue() {
            return rawValue;
        }

        @Override
        public Rect getBounds() {
            if (points == null || points.length == 0) {
                return null;
            }
            float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
            for (ResultPoint p : points) {
                if (p == null) {
                    continue;
                }
                left = Math.min(left, p.getX());
                top = Math.min(top, p.getY());
                right = Math.max(right, p.getX());
                bottom = Math.max(bottom, p.getY());
            }
            return new Rect((int) left, (int) top, (int) right, (int) bottom);
        }

        @Override
        public void reset() {
            points = null;
        }

        @Override
        public String toString() {
            return format + ":" + rawValue;
        }
    }
}
