package app.logging;

import java.util.concurrent.Callable;

import app.sdk.ExecutorProvider;

/** A background read from an ExecutorProvider; kind selects the read. No caller shows what kind 1 reads. */
public final class FallbackTaskCallable implements Callable<Object> {
    public final ExecutorProvider provider;
    public final int kind;

    public FallbackTaskCallable(ExecutorProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object call() {
        throw new UnsupportedOperationException("FallbackTaskCallable kind " + kind);
    }
}
