/*
 * A shared Callable whose call only reads the MobileVisionBase logger into a local and returns
 * null, doing no other work.
 */
package vision;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import logging.Logger2;

import java.util.concurrent.Callable;

public final class ModelPreloadCallable implements Callable {

    public static final ModelPreloadCallable INSTANCE = new ModelPreloadCallable();


    @Override /* from Callable */
    public final Object call() {
        Logger2 logger = MobileVisionBase.V;
        return null;
    }
}
