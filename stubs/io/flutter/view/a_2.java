// Stands in for Flutter's AccessibilityBridge (io.flutter.view) as the shrinker left it: its semantics node type only.
package io.flutter.view;

public final class a_2 {
    public static class h_2 {
    }
}
