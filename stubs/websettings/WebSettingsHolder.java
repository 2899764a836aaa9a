// Stand-in for AgentWeb's indicator holder (com.just.agentweb): no progress indicator is set.
package websettings;

public class WebSettingsHolder {
    public Object pageLoadListener;
}
