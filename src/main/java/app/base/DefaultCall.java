/*
 * Concrete Call built from its own empty Builder; loading the class constructs one instance from a
 * fresh Builder and discards it.
 */
package app.base;

import api.Call;

public class DefaultCall extends Call {

    static {
        Builder builder = new Builder();
        new DefaultCall(builder);

    }

    public DefaultCall(Builder builder) {
        super(builder);
    }

    public static class Builder extends Call.BuilderBase<Builder> {

    }

}
