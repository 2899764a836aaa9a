// Stand-in for AgentWeb's back event handler pair (com.just.agentweb): the web view and its back press interceptor.
package app.mlkit;

public class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
