package app.player;

/**
 * PlayerInitTask casts every RenderSurface to AspectRatioTextureView, and TextureSurfaceListener
 * casts every handle to TextureHandle, so other implementations fail at those casts.
 */
public interface RenderSurface {

    /**
     * A listener that updates about the rendering surface state.
     */
    public interface SurfaceListener {

        /**
         * Invoked when surface has been created and is ready to be used.
         *
         * @param width  Available surface width.
         * @param height Available surface height.
         */
        void onSurfaceAvailable(SurfaceHandle surface, int width, int height);

        /**
         * Invoked when surface object properties have changed.
         *
         * @param width  New surface width.
         * @param height New surface height.
         */
        void onSurfaceChanged(SurfaceHandle surface, int format, int width, int height);

        /**
         * Invoked when surface has been destroyed.
         */
        void onSurfaceDestroyed(SurfaceHandle surface);

    }

    /**
     * A handle to a rendering surface.
     */
    public static interface SurfaceHandle {
    }

}
