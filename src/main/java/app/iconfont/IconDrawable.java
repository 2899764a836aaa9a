/*
 * Draws one text glyph from a typeface as a filled path that is scaled to fit and centred in the
 * padded bounds, then rotated. updateColor picks the tint's colour for the current state, or the
 * plain colour, and replaces its alpha byte when alpha is set; it then pushes the result into the
 * shared paint. onBoundsChange rebuilds glyphPath from the first char of glyph, so the path stays
 * empty until bounds are set. draw only rotates the canvas about the padded centre and fills that
 * cached path.
 */
package app.iconfont;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class IconDrawable extends Drawable {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * -1 keeps the colour's own alpha; any value from 0 to 255 replaces the alpha byte in
     * updateColor.
     */
    public int alpha = -1;
    public int color = Color.BLACK;

    public ColorStateList tint;

    public String glyph = "\0";
    /**
     * Reported as both intrinsic width and height; -1 is the Drawable convention for no intrinsic
     * size.
     */
    public int size = -1;
    public int padding = 0;
    public float rotation;

    /**
     * Last colour given to the paint; it lets updateColor skip repaints that change nothing, and
     * it is the fallback when the tint has no entry for a state.
     */
    public int currentColor = Color.BLACK;
    public final Paint paint;

    public final Matrix glyphMatrix;
    public final Path glyphPath;
    public final Rect bounds;
    public final RectF glyphBounds;

    public IconDrawable(int alpha, int color, ColorStateList tint, String glyph,
                 int size, int padding, float rotation,
                 Typeface typeface) {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setTypeface(typeface);

        this.glyphMatrix = new Matrix();
        this.glyphPath = new Path();
        this.bounds = new Rect();
        this.glyphBounds = new RectF();

        this.alpha = alpha;
        this.color = color;

        this.tint = tint;

        this.glyph = glyph;
        this.size = size;
        this.padding = padding;
        this.rotation = rotation;

        updateColor();
    }

    public final void updateColor() {
        int newColor = color;

        if (tint != null) {
            // With no match for the current state, the tint returns currentColor, so the previous
            // colour is kept.
            final int colorForState = tint.getColorForState(getState(), currentColor);
            newColor = colorForState;
        }

        if (alpha >= 0) {
            // Example: colour 0x80FF0000 with alpha 255 keeps 0x00FF0000 and ORs in 0xFF000000,
            // giving 0xFFFF0000.
            int normalizedColor = newColor & 0x00FFFFFF;
            newColor = normalizedColor | (alpha << 24);
        }

        // Repaints only on a real change, so repeated state changes that resolve to the same
        // colour cost nothing.
        if (newColor != currentColor) {
            currentColor = newColor;

            paint.setColor(newColor);
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Inset by the same padding on every side keeps the centre unchanged, so the glyph turns
        // about the drawable's own centre.
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        canvas.drawPath(glyphPath, paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int newAlpha) {
        // Masks into 0..255, e.g. 300 becomes 44; after any call alpha is non-negative, so from
        // then on it always overrides the colour's alpha.
        newAlpha = newAlpha & 0xFF;

        if (this.alpha != newAlpha) {
            this.alpha = newAlpha;
            updateColor();
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        // Only a tint with state-dependent colours makes the drawable react to view state.
        return (tint != null && tint.isStateful());
    }

    @Override
    public boolean onStateChange(int[] state) {
        if (tint != null) {
            // Reports a change whenever a tint exists, even if the resolved colour stayed the
            // same.
            updateColor();
            return true;
        }

        return false;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        this.bounds.set(getBounds());
        // Padding shrinks every side, so 48x48 bounds with padding 4 leave a 40x40 area for the
        // glyph.
        this.bounds.inset(padding, padding);

        // Outline of only the first char, laid out at the origin in the paint's current text size;
        // its real size is normalised by the scaling below.
        paint.getTextPath(glyph, 0, 1, 0, 0, glyphPath);

        glyphPath.computeBounds(glyphBounds, false);

        final float glyphCx = glyphBounds.centerX();
        final float glyphCy = glyphBounds.centerY();

        // add a tiny segment (+0.001f) at the glyph centre
        glyphPath.moveTo(glyphCx, glyphCy);
        glyphPath.lineTo(glyphCx + 0.001f, glyphCy + 0.001f);

        final float bw = this.bounds.width();
        final float bh = this.bounds.height();

        // The smaller ratio keeps the glyph within both dimensions: a 10x20 glyph in a 40x40 area
        // gives min(4, 2) = 2, so it becomes 20x40.
        final float scale = Math.min(bw / glyphBounds.width(), bh / glyphBounds.height());

        // scale the glyph so that it inscribes the bounds rectangle
        glyphMatrix.setScale(scale, scale);
        glyphPath.transform(glyphMatrix);

        // re-center the glyph in its bounds
        glyphPath.computeBounds(glyphBounds, false);

        // Moves the glyph's left edge to the area's left edge, then adds half the spare width; the
        // 20-wide glyph in a 40-wide area gets 10 px on each side.
        final float dx = this.bounds.left - glyphBounds.left + 0.5f * Math.abs(bw - glyphBounds.width());
        final float dy = this.bounds.top - glyphBounds.top + 0.5f * Math.abs(bh - glyphBounds.height());
        glyphPath.offset(dx, dy);

        // The path changed, so the drawable must be redrawn even if the colour did not.
        invalidateSelf();
    }


}
