package app.disposable;

/**
 * A Disposable that holds a Runnable and runs it once, on the first dispose() call.
 */
public final class RunnableDisposable extends AtomicDisposable<Runnable> {

    private static final long serialVersionUID = -8219729196779211169L;

    /**
     * Constructs the RunnableDisposable with the initial Runnable instance to manage.
     *
     * @param run the Runnable to manage, not null
     */
    public RunnableDisposable(Runnable run) {
        super(run);
    }

    @Override
    public String toString() {
        // After disposal this prints disposed=true and null, since the runnable is cleared.
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }
}
