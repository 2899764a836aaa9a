// Stands in for Flutter's BasicMessageChannel (io.flutter.plugin.common) as the shrinker left it: only its Reply is used.
package dg;

public final class a_2 {
    public interface e_2 {
        void a(Object reply);
    }
}
