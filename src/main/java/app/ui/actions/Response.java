/*
 * Non-instantiable holder for Listener, an interface that declares no methods.
 */
package app.ui.actions;

public final class Response {
    private Response() {
    }

    public interface Listener {
    }
}
