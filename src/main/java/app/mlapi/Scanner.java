/*
 * Finds barcodes in an NV21 camera frame asynchronously; the returned Task yields their bounds,
 * and close releases the scanner.
 */
package app.mlapi;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;
import java.util.List;

import app.bounds.BoundsHolder;

/** Finds barcodes in NV21 frames. */
public interface Scanner extends Closeable {
    Task<List<BoundsHolder>> process(byte[] nv21, int width, int height, int rotation);
}
