/*
 * A shared stateless failure listener that passes a model-preload exception, with a fixed tag and
 * message, to the MobileVisionBase logger.
 */
package vision;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import tasks.OnFailureListener;

public final class ModelPreloadFailureListener implements OnFailureListener {

    public static final ModelPreloadFailureListener INSTANCE = new ModelPreloadFailureListener();

    @Override // tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        MobileVisionBase.V.d("MobileVisionBase", "Error preloading model resource", exc);
    }
}
