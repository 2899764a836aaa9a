package app.disposable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A null value means disposed. The constructor rejects null, so a new instance is never disposed.
 */
public abstract class AtomicDisposable<T> extends AtomicReference<T> implements Disposable {
    private static final long serialVersionUID = 6537757548749041217L;

    /**
     * Constructs the AtomicDisposable with the initial resource.
     *
     * @param value the initial, non-null resource
     */
    public AtomicDisposable(final T value) {
        super(Objects.requireNonNull(value, "value is null"));
    }

    /** Runs the held resource as a {@link Runnable}, only on the first call. */
    @Override
    public final void dispose() {
        // The read skips the write once disposed. getAndSet hands the resource to only one
        // concurrent caller, which runs it; a non-Runnable T throws here.
        if (get() != null) {
            T resource = getAndSet(null);
            if (resource != null) {
                ((Runnable) resource).run();
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
}
