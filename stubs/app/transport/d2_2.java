// Stands in for the lite proto builder base of ML Kit's internal messages (an SDK-internal name): a builder starts from its message's default instance.
package app.transport;

public class d2_2 {
    protected final w9_2 defaultInstance;

    protected d2_2(w9_2 defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
