// Stands in for a Flutter platform-view controller (the Flutter embedding is not served here).
package io.flutter.plugin.platform;

public class i_2 {
    public void f(boolean enabled) {
    }
}
