/*
 * Records the bounds of a source, then resets the shape after reading them; the source must be a
 * ShapeBounds or the cast throws ClassCastException.
 */
package app.bounds;

import android.graphics.Matrix;
import android.graphics.Rect;

import app.shapes.ShapeBounds;

import app.geometry.BoundsSource;

public class BoundsHolder {

	public final BoundsSource source;
	public final Rect bounds;

	public BoundsHolder(
			final BoundsSource source,
			final Matrix space) {

		this.source = source;

		final ShapeBounds shape = (ShapeBounds) source;
		this.bounds = shape.getBounds();

		shape.reset();
	}
}
