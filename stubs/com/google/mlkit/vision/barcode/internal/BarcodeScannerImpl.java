// Stands in for ML Kit's barcode scanner, whose native decoder does not load off a phone: decodes with ZXing.
package com.google.mlkit.vision.barcode.internal;

import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.zxing.BarcodeFormat;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.barcode.BarcodeLoggers;
import app.bounds.BoundsHolder;
import app.mlapi.Scanner;
import app.mlscan.DetectorTask;

/**
 * Unlike ML Kit, the constructor drops its options and process never passes rotation on, so
 * neither format filters nor image rotation reach detectorTask.
 */
public class BarcodeScannerImpl implements Scanner {
    /** Default options: every format. */
    public static final Set<BarcodeFormat> X = Collections.unmodifiableSet(EnumSet.allOf(BarcodeFormat.class));

    private final DetectorTask detectorTask;
    private final Executor executor;
    private final BarcodeLoggers logger;
    private final AtomicBoolean closed = new AtomicBoolean();

    public BarcodeScannerImpl(Object options, DetectorTask detectorTask, Executor executor, BarcodeLoggers logger) {
        this.detectorTask = detectorTask;
        this.executor = executor;
        this.logger = logger;
    }

    @Override
    public Task<List<BoundsHolder>> process(byte[] nv21, int width, int height, int rotation) {
        if (closed.get()) {
            return Tasks.forException(new IllegalStateException("This detector is already closed!"));
        }
        return Tasks.call(executor, () -> {
            long start = SystemClock.elapsedRealtime();
            List<BoundsHolder> found = detectorTask.detect(nv21, width, height);
            logger.logDetection(found.size(), SystemClock.elapsedRealtime() - start);
            return found;
        });
    }

    @Override
    public void close() {
        closed.set(true);
    }
}
