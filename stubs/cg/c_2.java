// Stands in for Flutter's KeyEventChannel (io.flutter.embedding.engine.systemchannels) as the shrinker left it.
package cg;

public final class c_2 {
    public interface a_2 {
    }
}
