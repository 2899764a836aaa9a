/*
 * Abstract base for calls built from a self-typed builder; the constructor takes the builder but
 * keeps nothing from it.
 */
package api;

public abstract class Call {

    protected Call(BuilderBase<?> builder) {
    }

    public abstract static class BuilderBase<T extends BuilderBase<T>> {
    }
}
