/*
 * A Drawable that fills its bounds with a rounded rectangle and draws one string centred on it.
 * Its intrinsic size is the measured text width by the text size, each plus padding. Alpha goes to
 * both paints, while a color filter goes to the text only.
 */
package style;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Draws one text (such as an icon-font glyph) centred on a rounded background, sized to the text.
 */
public class TextStyle extends Drawable {
    public static final int DEFAULT_FLAGS = Paint.ANTI_ALIAS_FLAG;

    private final Paint textPaint = new Paint(DEFAULT_FLAGS);
    private final Paint backgroundPaint = new Paint(DEFAULT_FLAGS);
    private final Rect padding;
    private final String text;
    private final int textSize;
    private final float cornerRadius;

    public TextStyle(int textColor, int backgroundColor, Rect padding, String text, int textSize, int typefaceStyle,
                     float cornerRadius, Typeface typeface) {
        this.padding = padding;
        // Null text becomes an empty string, so measureText and drawText need no check.
        this.text = text == null ? "" : text;
        this.textSize = textSize;
        this.cornerRadius = cornerRadius;
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Typeface.create applies the style, such as bold, to the given family. A null family uses
        // the default.
        textPaint.setTypeface(Typeface.create(typeface, typefaceStyle));
        backgroundPaint.setColor(backgroundColor);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        canvas.drawRoundRect(new RectF(b), cornerRadius, cornerRadius, backgroundPaint);
        // Ascent is negative and descent positive, so subtracting their mean centres the glyphs
        // vertically. For example, ascent -28 and descent 8 give (8 - 28) / 2 = -10, so the
        // baseline is at centreY + 10.
        float y = b.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, b.exactCenterX(), y, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // For example, text measuring 40.4 px with left and right padding of 6 gives 40 + 12 = 52.
        return Math.round(textPaint.measureText(text)) + (padding == null ? 0 : padding.left + padding.right);
    }

    @Override
    public int getIntrinsicHeight() {
        // Uses textSize itself rather than the font's line height, plus any top and bottom
        // padding.
        return textSize + (padding == null ? 0 : padding.top + padding.bottom);
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        backgroundPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The background keeps its own color, unfiltered.
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reports TRANSLUCENT whatever colors are set.
        return PixelFormat.TRANSLUCENT;
    }
}
