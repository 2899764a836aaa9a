// Stand-in for AgentWeb's video UI controller (com.just.agentweb).
package webcore;

public interface WebUiController {
}
