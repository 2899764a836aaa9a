// Stand-in for AgentWeb's HttpHeaders (com.just.agentweb): extra request headers kept per origin.
package webloader;

import java.util.HashMap;
import java.util.Map;

public class HeaderStore {
    public final Map<String, Map<String, String>> headersByOrigin = new HashMap<>();
}
