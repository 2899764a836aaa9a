// Stand-in for AgentWeb's progress indicator controller (com.just.agentweb).
package webloader;

public interface PageLoadListener {
    void onStart();
}
