package app.collections;

/**
 * A mutable flag shared between an animation and its listener: true until the coin sound has
 * played once.
 */
public final class WebViewObserver {
    public boolean needShowSound;
}
