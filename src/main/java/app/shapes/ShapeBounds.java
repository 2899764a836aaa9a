package app.shapes;

import android.graphics.Rect;

/** Where in the image a detection lies. */
public interface ShapeBounds {
    Rect getBounds();

    /** Drops what the bounds were computed from. */
    void reset();
}
