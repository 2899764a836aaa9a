// Stand-in for AgentWeb's event interceptor (com.just.agentweb): gets a back press before the web history.
package webcore;

public interface BackPressHandler {
    boolean onBackPressed();
}
